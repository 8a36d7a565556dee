/*
 * Holds two values in public final fields set once by a constructor; equals compares each element
 * of this pair with the matching element of another pair, and the hash is built from both.
 */
package cn.com.talletia.android.filestorage.helpers;

import java.io.Serializable;

public class ImmutablePair<T, S> implements Serializable{
	private static final long serialVersionUID = 40L;
	public final T element1;
	public final S element2;
	public ImmutablePair(){
		this.element1 = null;
		this.element2 = null;
	}
	public ImmutablePair(T element1, S element2) {
		this.element1 = element1;
		this.element2 = element2;
	}
	@Override
	public boolean equals(Object o) {
		if (o instanceof ImmutablePair) {
			ImmutablePair pair = (ImmutablePair) o;
			Object rel1 = pair.element1;
			Object rel2 = pair.element2;
			return this.element1.equals(rel1) && this.element2.equals(rel2);
		}
		else {
			return false;
		}

	}

	@Override
	public int hashCode() {
		// Addition binds tighter than the shift, so element2's hash plus 16 sets the shift count:
		// hashes 1 and 0 give 1 << 16 = 65536.
		return this.element1.hashCode() << this.element2.hashCode() + 16;
	}
}
