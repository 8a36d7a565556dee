package lib.zte.homecare.utils;

import android.widget.Toast;

import lib.zte.homecare.ZTEHomecareSDK;

/**
 * The Class ZTEToastUtil.
 */
public class ZTEToastUtil {

	/** The toast. */
	private static Toast toast;

	/**
	 * make Text with default TOAST_MODE.
	 * @param int: resource id
	 * @return Toast
	 */
	public static Toast makeText(int resid) {
		return makeText(resid, Toast.LENGTH_SHORT);
	}

	/**
	 * make Text with default TOAST_MODE.
	 * @param CharSequence: message
	 * @return Toast
	 */
	public static Toast makeText(CharSequence text) {
		return makeText(text, Toast.LENGTH_SHORT);
	}

	/**
	 * make Text with duration.
	 * @param int: resource id
	 * @param int: duration
	 * @return Toast
	 */
	public static Toast makeText(int resid, int duration) {
		try {
			// One Toast is shared across calls: later messages replace its text in place, and the
			// duration only takes effect when it is first created.
			if (toast == null)
				toast = Toast.makeText(ZTEHomecareSDK.getContext(), resid,
						duration);
			else
				toast.setText(resid);
			// Empty resource text is set but not shown. Errors are printed, and the shared toast,
			// possibly null, is still returned.
			if (ZTEHomecareSDK.getContext().getText(resid).length() > 0)
				toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return toast;
	}

	/**
	 * make Text with duration.
	 * @param CharSequence : msg
	 * @param int: duration
	 * @return Toast
	 */
	public static Toast makeText(CharSequence text, int duration) {
		try {
			if (toast == null)
				toast = Toast.makeText(ZTEHomecareSDK.getContext(), text,
						duration);
			else
				toast.setText(text);

			// Empty text is not shown; null text throws here and is only printed.
			if (text.length() > 0)
				toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return toast;
	}
}
