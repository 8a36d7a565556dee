package org.zx.AuthComp;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the AIDL interface of the on-device account app (package org.zx.AuthComp, an
 * outside app): the members the account login calls. Stub.asInterface hands back a service of
 * the same process; the outside app's cross-process proxy is not rebuilt.
 */
public interface IMyService extends IInterface {

    String getUser() throws RemoteException;

    Bitmap getUserImage() throws RemoteException;

    /** A Bundle holding the account manager's Intent under "intent". */
    Bundle startAccountManagerActivity() throws RemoteException;

    abstract class Stub extends Binder implements IMyService {
        public static final String DESCRIPTOR = "org.zx.AuthComp.IMyService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMyService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IMyService ? (IMyService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
