/*
 * Runs the sign-in screen as a chain of background tasks whose results all come back as messages
 * to one SigninHandler. Pressing sign-in fetches a slider puzzle under a fresh random kid, and the
 * user solves it in BitmapVerifyDialog. The kid and the slider offset are then sent with the
 * credentials, and on success the account info is fetched. The account's country is then checked
 * against the device region: an unset country is written to the server, a mismatch opens a choice
 * dialog, and a match saves the user and navigates on. Wrong-password replies count down five
 * tries, then lock the inputs for sixty seconds.
 */
package com.talletia.smarthome.account.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.account.LoginDataManager;
import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.talletia.common.backend.msg.OnCloseSplash;
import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.common.utils.AccountUtils;
import com.talletia.common.utils.HasInputWacher;
import com.talletia.common.utils.User;
import com.talletia.common.utils.ZLog;
import com.talletia.slui.LoadingDialog;
import com.talletia.smarthome.account.R;
import com.talletia.smarthome.account.task.ChangeUserInfoTask;
import com.talletia.smarthome.account.task.GetUserInfoTask;
import com.talletia.smarthome.account.task.GetVerifyBitmpTask;
import com.talletia.smarthome.account.task.SigninTask;
import com.talletia.smarthome.account.util.AesUtils;
import com.talletia.smarthome.account.util.Base64Utils;
import com.talletia.smarthome.account.util.PwdEditItem;
import com.talletia.smarthome.account.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AccountSigninActivity extends BaseHomeActivity {
   /**
    * Request code for the region picker; onActivityResult uses it to resume the country check
    * after the user changes region.
    */
   public static final int ACTIVITY_SELECT_REGION = 1001;

   /**
    * Message code for lockout countdown ticks; it shares the what-space of SigninHandler with the
    * task result codes, so it must not clash with them.
    */
   private static final int whatTickUpdate = 30001;
   private final String TAG = "AccountSigninActivity";
   public String bindDeviceId;
   public boolean isJumpRegion = false;
   /**
    * Seconds left in the current lockout, refreshed by each timer tick and reset to 0 when a new
    * timer is set up or finishes.
    */
   public int count = 0;
   public CountDownTimer countDownTimer;
   /**
    * Read from the launching intent; set to true again when the region picker returns RESULT_OK,
    * which makes goNext open home rather than the bind screen.
    */
   private boolean goHomeAfterLogin = false;
   private Button btnSignin;
   private EditText editEmail, editPwd;
   private SigninTask task;
   private ChangeUserInfoTask changeUserInfoTask;
   private GetUserInfoTask getUserInfoTask;
   private GetVerifyBitmpTask getVerifyBitmpTask;
   private TextView emailAddressIncorrect, passwordIncorrect;
   private Button btnSignup;
   private LoadingDialog loadingDialog;
   /**
    * Random id chosen for each puzzle fetch; the same value is later sent with the sign-in, so a
    * sign-in always refers to the most recently fetched puzzle.
    */
   private String kid;
   private BitmapVerifyDialog bitmapVerifyDialog;
   private TextView forgotPassword;
   private Bitmap bigImag, smallImag;
   private String accountId, token, userCountryCode;
   private User user;
   /**
    * Wrong-credential replies allowed before lockout; with 5, the first failure shows 4 tries left
    * and the fifth starts the 60 s timer.
    */
   private int leftTimes = 5;
   /**
    * Set once the region picker has returned; from then on back and up navigation also launch the
    * home screen.
    */
   private boolean isGoHome = false;
   private String errorAccount = null;
   /**
    * Created while the activity is constructed, so it runs on that thread's looper; every task,
    * the verify dialog and the timer report here, keeping UI changes on one thread.
    */
   private Handler signinHandler = new SigninHandler();
   /**
    * Vertical position of the puzzle piece from the server, passed to the verify dialog with the
    * images.
    */
   private int yHeight;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_account_signin);

      Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
      setSupportActionBar(toolbar);
      initActionBar(getSupportActionBar(), R.string.signin);
      // When no flag is given, goNext only acts if bindDeviceId is non-empty.
      goHomeAfterLogin = getIntent().getBooleanExtra("goHomeAfterLogin", false);
      bindDeviceId = getIntent().getStringExtra("bindDeviceId");
      initView();
      logScreen("登陆页面", TAG);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      Log.d(TAG, "onDestroy");
      // Teardown cancels each running task and the timer so none can post results to a handler
      // whose views are gone.
      removeLoadingDialog();
      if (task != null) {
         // A reference is cleared only when its task was still uncancelled; an already cancelled
         // task stays referenced.
         if (!task.isCancelled()) {
            task.cancel(true);
            task = null;
         }
      }
      if (getVerifyBitmpTask != null) {
         if (!getVerifyBitmpTask.isCancelled()) {
            getVerifyBitmpTask.cancel(true);
            getVerifyBitmpTask = null;
         }
      }
      if (getUserInfoTask != null) {
         if (!getUserInfoTask.isCancelled()) {
            getUserInfoTask.cancel(true);
            getUserInfoTask = null;
         }
      }
      if (changeUserInfoTask != null) {
         if (!changeUserInfoTask.isCancelled()) {
            changeUserInfoTask.cancel(true);
            changeUserInfoTask = null;
         }
      }
      // Cancelling stops further onTick calls, which would otherwise keep posting whatTickUpdate
      // after destroy.
      if (null != countDownTimer) {
         countDownTimer.cancel();
      }
      countDownTimer = null;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      if (item.getItemId()==android.R.id.home){
         // After a region change the previous screen may not lead home, so home is launched first;
         // the default back handling still runs afterwards.
         if (isGoHome){
            BaseHomeActivity.goToHomeActivity(this);
            finish();
         }
            super.onBackPressed();
            return true;
      }
      return super.onOptionsItemSelected(item);
   }

   @Override
   public void onBackPressed() {
      if (isGoHome){
           BaseHomeActivity.goToHomeActivity(this);
           finish();
       }
      super.onBackPressed();
   }

   private void doGetVerifyBitmp() {
      // A new kid per fetch means each refresh or slide error produces an independent puzzle that
      // the next doSignin is tied to.
      kid = Utils.getRandomChar();
      Log.w("zteauth", "uuid appsecret :" + kid);
      getVerifyBitmpTask = new GetVerifyBitmpTask(kid, signinHandler);
      getVerifyBitmpTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
   }

   /**
    * Must run only after a puzzle fetch has set kid; the offset from the dialog is sent as a
    * string with it. Both fields are trimmed, so leading or trailing spaces never reach the
    * server.
    */
   private void doSignin(int yHeightV) {
      task = new SigninTask(editEmail.getText().toString().trim(), editPwd.getText().toString().trim(), signinHandler);
      task.setKid(kid, String.valueOf(yHeightV));
      task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
   }

   private void initView() {
      editEmail = (EditText) findViewById(R.id.input_email);
      editPwd = (EditText) findViewById(R.id.pwdinput_edit_pwd);
      btnSignin = (Button) findViewById(R.id.bt_signin);
      forgotPassword = (TextView) findViewById(R.id.tv_forget_password);
      emailAddressIncorrect = (TextView) findViewById(R.id.tv_email_address_incorrect);
      passwordIncorrect = (TextView) findViewById(R.id.tv_input_password_incorrect);
      btnSignup = (Button) findViewById(R.id.bt_signup);

      // Links the sign-in button's enabled state to the email and password fields, with an initial
      // state of false.
      new HasInputWacher(btnSignin, "white").addPwdEdit(editPwd).addEmilEdit(editEmail).startWithInitState(false);

      new PwdEditItem(this);

      btnSignin.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Clears any earlier error; the flow continues in SigninHandler once the puzzle fetch
            // replies.
            passwordIncorrect.setVisibility(View.GONE);
            showLoadingDialog(getResources().getString(R.string.wait_moment), false);
            doGetVerifyBitmp();
         }
      });

      forgotPassword.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            Intent intent = new Intent(AccountSigninActivity.this, GetCodeVerifyNewEmailActivity.class);
            intent.putExtra("verificationCodeType", "RESET_PASSWORD");
            intent.putExtra("actionType", "forgotPassword");
            startActivity(intent);
         }
      });

      btnSignup.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {
            Intent intent = new Intent(AccountSigninActivity.this, AccountRegisterActivity.class);
            startActivity(intent);
         }
      });

      editEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {

         @Override
         public void onFocusChange(View v, boolean hasFocus) {
            // Gaining focus hides both error labels; losing it validates only the length of the
            // account name.
            if (hasFocus) {
               emailAddressIncorrect.setVisibility(View.GONE);
               passwordIncorrect.setVisibility(View.GONE);
            } else {
               if (!AccountUtils.isUserNameLen(editEmail.getText().toString())) {
                  emailAddressIncorrect.setVisibility(View.VISIBLE);
                  emailAddressIncorrect.setText(getResources().getString(R.string.account_len_tips));
               } else {
                  emailAddressIncorrect.setVisibility(View.GONE);
               }
            }
         }
      });

      editPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {

         @Override
         public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
               passwordIncorrect.setVisibility(View.GONE);
            } else {
               // The password is checked against AccountUtils.matchPassword only when focus leaves
               // the field; the label keeps its current text.
               if (!AccountUtils.matchPassword(editPwd.getText().toString())) {
                  passwordIncorrect.setVisibility(View.VISIBLE);

               } else {
                  passwordIncorrect.setVisibility(View.GONE);
               }
            }
         }
      });
      editEmail.requestFocus();
   }


   public void removeLoadingDialog() {
      Log.i(TAG, "removeLoadingDialog");
      // Safe to call repeatedly: the field is nulled either way, so the next showLoadingDialog
      // builds a fresh dialog.
      if (loadingDialog != null) {
         loadingDialog.dismiss();
      }
      loadingDialog = null;
   }

   public void showLoadingDialog(final String msg, final boolean isCancel) {
      // One dialog instance is reused while it exists; later calls only change its message and
      // show it again.
      if (loadingDialog == null) {
         Log.i(TAG, "showLoadingDialog1");
         loadingDialog = new LoadingDialog(this);
         Log.i(TAG, "showLoadingDialog2");
      }
      loadingDialog.setLoadingMsg(msg);

      loadingDialog.show();

      Log.i(TAG, "showLoadingDialog3");
   }

   public void removeVerifyDialog() {

      if (bitmapVerifyDialog != null) {
         bitmapVerifyDialog.dismiss();
      }
      bitmapVerifyDialog = null;
   }

   /**
    * Used when the account has no country yet: the device country is stored on the local User and
    * written to the server, and CHANGE_USERINFO_SUCCESS then saves that User.
    */
   private void doSetCountryCode() {
      Log.e(TAG, "doSetCountryCode : " + Utils.getCountyCode(this));
      Log.e(TAG, "token : " + (TextUtils.isEmpty(token) ? "empty" : "***"));
      Log.e(TAG, "accountId : " + accountId);
      user.setCountry(Utils.getCountyCode(this));
      changeUserInfoTask = new ChangeUserInfoTask(signinHandler);
      changeUserInfoTask.setCountry(Utils.getCountyCode(this));
      changeUserInfoTask.setInfo(token, accountId);
      changeUserInfoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

   }

   private void doGetUserInfo() {
      Log.w(TAG, "doGetUserInfo ");
      getUserInfoTask = new GetUserInfoTask(signinHandler);
      getUserInfoTask.setParms(accountId, token);
      getUserInfoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
   }

   /**
    * Reads the userCountryCode field, so it must follow the GET_ACCOUNT_INFO_SUCCESS assignment. A
    * null, the text "null", an empty string or "0000" all count as unset and go to the server
    * update; any other code is compared with the device region.
    */
   private void doCheckUser() {
      if (userCountryCode == null || "null".equals(userCountryCode) || TextUtils.isEmpty(userCountryCode) || "0000".equals(userCountryCode)) {
         doSetCountryCode();
      } else {
         removeLoadingDialog();
         removeVerifyDialog();
         if (!Utils.isSameCountry(this, userCountryCode)) {
            Log.e(TAG, "saveLoginInfo suc isAppLogin " + AppMainBackend.getInstance().isAppLogin());
            showAccountCountryNotRightDailog(Utils.getAccountCounty(this, userCountryCode));
         } else {
            user.setCountry(userCountryCode);
            saveLoginInfo(user);
         }
      }
   }

   /**
    * Unlike the private overload, the user is saved before the region check, so a mismatch still
    * leaves the saved user in place while the dialog is shown.
    */
   public void saveLoginInfo(User user, String countryCode) {
      Log.e(TAG, "saveLoginInfo: " + user.toString());
      boolean suc = true;
      try {
         LoginDataManager.getInstance().saveUser(user);
      } catch (Exception e) {
         Log.w(TAG, "saveLoginInfo save Exception " + e.getMessage());
         suc = false;
      }
      Log.e(TAG, "saveLoginInfo suc: " + suc);
      // A failed save leaves the activity open with no message, since no branch handles the false
      // case.
      if (suc) {
         if (!Utils.isSameCountry(this, countryCode)) {
            Log.e(TAG, "saveLoginInfo suc isAppLogin " + AppMainBackend.getInstance().isAppLogin());
            showAccountCountryNotRightDailog(Utils.getAccountCounty(this, countryCode));
         } else {
            goNext();
            finish();
            Log.e(TAG, "saveLoginInfo finish2 ");
         }
      }
   }

   /**
    * A null user skips saving but still navigates and finishes; a save exception leaves the screen
    * open without navigating.
    */
   private void saveLoginInfo(User user) {
      boolean suc = true;
      if (user != null) {
         try {
            LoginDataManager.getInstance().saveUser(user);
         } catch (Exception e) {
            Log.w(TAG, "saveLoginInfo save Exception " + e.getMessage());
            suc = false;
         }
         if (suc) {
            goNext();
            finish();
         }
      } else {
         goNext();
         finish();
      }

   }

   /**
    * 启动绑定展示窗口
    *
    * @param compoundDeviceInfo
    */
   private void startBindActivity(CompoundDeviceInfo compoundDeviceInfo) {
      ZLog.d(TAG, "startBindActivity");
      // The implicit action is limited to this app's package, so only its own components can
      // receive the bind request.
      Intent intent = new Intent("com.talletia.smarthome.action.bind.router");
      intent.putExtra("bind", true);
      intent.putExtra("oid", compoundDeviceInfo.basicDeviceInfo.oid);
      // The "guwang" flag is forwarded unchanged from the intent that opened this screen.
      intent.putExtra("guwang", getIntent().getBooleanExtra("guwang", false));
      intent.putExtra("deviceLoginMode", compoundDeviceInfo.basicDeviceInfo.deviceLoginMode);
      intent.setPackage(this.getPackageName());
      startActivity(intent);
   }

   @SuppressLint("StringFormatInvalid")
   private void showAccountCountryNotRightDailog(String accountCountry) {

      String useConntry = Utils.getUseCounty(this);
      // The format string takes four arguments in the order account, device, device, account.
      String formatString = String.format(getResources().getString(R.string.account_country_not_right), accountCountry, useConntry, useConntry, accountCountry);
      Log.w(TAG, "useConntry " + useConntry);
      Log.w(TAG, "accountCountry " + accountCountry);
      Log.w(TAG, "formatString " + formatString);
      final ChooseDialog dialog = new ChooseDialog(this);
      dialog.setTitleStr(R.string.common_alert);
      dialog.setMessage(formatString);
      dialog.setChoice1(R.string.account_switch_account, new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Switching account restarts the login entry and closes this screen without saving
            // anything further.
            LoginDataManager.getInstance().startLoginEntry(true);
            ZLog.d(TAG, "showAccountCountryNotRightDailog dialogInterface.dismiss");
            dialog.dismiss();
            finish();
         }
      });
      dialog.setChoice2(R.string.account_switch_regions, new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            Intent intent = new Intent("com.talletia.smarthome.action.changeRegion");
            intent.putExtra("type", 2);
            intent.putExtra("source", "sigin");
            // The region picker returns through onActivityResult with ACTIVITY_SELECT_REGION,
            // which runs doCheckUser again.
            startActivityForResult(intent, ACTIVITY_SELECT_REGION);
            dialog.dismiss();
         }
      });
      dialog.setChoice3(R.string.account_exit, new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Exit only closes the dialog; the user stays on the sign-in screen.
            dialog.dismiss();
         }
      });
      // Not cancelable, so the dialog can only be closed through one of the three choices.
      dialog.setCancelable(false);
      dialog.show();
   }

   /**
    * Priority: goHomeAfterLogin wins; otherwise a non-empty bindDeviceId opens the bind screen, or
    * home if the device is not in the list. With neither, nothing is started and the caller's
    * finish() just returns to the previous screen.
    */
   private void goNext() {
      ZLog.d(TAG, "goNext goHomeAfterLogin:" + goHomeAfterLogin);
      if (goHomeAfterLogin) {
         goHome();
      } else {
         if (!TextUtils.isEmpty(bindDeviceId)) {
            CompoundDeviceInfo compoundDeviceInfo = AppMainBackend.getInstance().getDeviceInfoFromListAll(bindDeviceId);
            ZLog.d(TAG, "goNext bindDeviceId:" + bindDeviceId);
            if (compoundDeviceInfo != null) {
               startBindActivity(compoundDeviceInfo);
            } else {
               ZLog.d(TAG, "goNext compoundDeviceInfo:" + compoundDeviceInfo);
               goHome();
            }
         }
      }
   }

   private void goHome() {
      Intent intent = new Intent("com.talletia.smarthome.action.home");
      startActivity(intent);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode == ACTIVITY_SELECT_REGION) {
         isGoHome = true;
         // Choosing the region whose name matches R.string.region_other skips the country check
         // and goes straight home.
         if (getResources().getString(R.string.region_other).equals(Utils.getUseCounty(this))) {
            goHome();
            finish();
         } else {
            // Any other result, including cancel, still re-runs the check against the region now
            // in use.
            if (resultCode == RESULT_OK) {
               goHomeAfterLogin = true;
            }
            doCheckUser();
         }
      }
   }

   private void showBitmapVerifyDialog(Bitmap bigImage, Bitmap small, int btmHeight) {
      // Only creates the dialog when none exists; DIALOG_DISMISS clears the field so the next
      // fetch builds a new one.
      if (bitmapVerifyDialog == null) {
         Log.i(TAG, "showLoadingDialog1");
         bitmapVerifyDialog =
                 new BitmapVerifyDialog(bigImage, small, btmHeight, this, signinHandler);
         Log.i(TAG, "showLoadingDialog2");
      }
      bitmapVerifyDialog.show();
      Log.i(TAG, "showLoadingDialog3");
   }


   /**
    * 初始化计时器
    */
   private void initCountDownTimer() {
      count = 0;
      // Timer: 60000 ms total with a 1000 ms interval. A tick at 59990 ms left gives count 59
      // through integer division. The timer is built once and restarted on later lockouts.
      if (countDownTimer == null) {
         //60s  interval 1s
         countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
               AccountSigninActivity.this.count = (int) (millisUntilFinished / 1000);
               // Ticks are sent through the handler, with the seconds in arg1, rather than
               // changing views here.
               Message message = AccountSigninActivity.this.signinHandler.obtainMessage(whatTickUpdate, AccountSigninActivity.this.count, 0);
               AccountSigninActivity.this.signinHandler.sendMessage(message);
            }

            @Override
            public void onFinish() {
               AccountSigninActivity.this.count = 0;
               // A final 0 tells the handler to unlock the inputs and hide the label.
               Message message = AccountSigninActivity.this.signinHandler.obtainMessage(whatTickUpdate, 0, 0);
               AccountSigninActivity.this.signinHandler.sendMessage(message);
            }
         };
      }
   }


   @Override
   public void onResume() {
      super.onResume();
      // Hides stale errors on return; during a lockout the next tick shows the countdown label
      // again.
      emailAddressIncorrect.setVisibility(View.GONE);
      passwordIncorrect.setVisibility(View.GONE);
   }

   private boolean isForbitUse() {
      if (count > 0) {
         return true;
      }
      return false;
   }

   public class SigninHandler extends Handler {
      @Override
      public void handleMessage(Message msg) {
         // Any exception inside a case is caught and printed, so the rest of that case is skipped
         // and any dialogs stay as they were.
         try {
            switch (msg.what) {
               // verification images received
               case GetVerifyBitmpTask.GET_VERIFY_BITMP_SUCCESS: {
                  removeLoadingDialog();
                  getVerifyBitmpTask = null;
                  if (msg.obj != null) {
                     JSONObject jsonObject = (JSONObject) msg.obj;
                     String small = jsonObject.getString("smallImg");
                     // Each image arrives as text with a prefix before a comma, for example
                     // "prefix,AAAA", and only the part after the first comma is decoded. Text
                     // without a comma throws here and falls to the catch.
                     String[] smallImg = small.split(",");
                     smallImag = Base64Utils.base64ToBitmap(smallImg[1]);
                     String big = jsonObject.getString("bigImg");
                     String[] bigImg = big.split(",");
                     bigImag = Base64Utils.base64ToBitmap(bigImg[1]);
                     yHeight = jsonObject.getInt("yHeight");
                     Log.i(TAG, "get verify bitmp :" + jsonObject.toString());
                     Log.i(TAG, "get verify bitmp yHeight:" + yHeight);
                  }

                  // A refresh reuses the open dialog and swaps its images; otherwise a new dialog
                  // is created.
                  if (bitmapVerifyDialog != null) {
                     Log.i(TAG, "updateBitmap");
                     bitmapVerifyDialog.updateBitmap(bigImag, smallImag, yHeight);
                  } else {
                     Log.i(TAG, "showBitmapVerifyDialog");
                     showBitmapVerifyDialog(bigImag, smallImag, yHeight);
                  }
                  break;
               }
               case GetUserInfoTask.GET_ACCOUNT_INFO_FAIL: {
                  removeLoadingDialog();
                  removeVerifyDialog();
                  Toast.makeText(AccountSigninActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                  break;
               }
               // captcha solved, sign in with the slider offset
               case BitmapVerifyDialog.COMPLETE_VERIFY: {
                  showLoadingDialog(getResources().getString(R.string.wait_moment), false);
                  if (msg.obj != null) {
                     // msg.obj carries the slider offset as an Integer, which is unboxed and sent
                     // with the sign-in.
                     int yHeightv = (int) msg.obj;
                     doSignin(yHeightv);
                  }
                  break;
               }
               case BitmapVerifyDialog.DIALOG_DISMISS: {
                  removeVerifyDialog();
                  removeLoadingDialog();
                  bitmapVerifyDialog = null;
                  break;
               }
               case BitmapVerifyDialog.REFRESH_BITMAP: {
                  showLoadingDialog(getResources().getString(R.string.wait_moment), false);
                  // Uses bitmapVerifyDialog directly, so this message is only expected while the
                  // dialog exists.
                  bitmapVerifyDialog.showLoading();
                  doGetVerifyBitmp();
                  break;
               }
               case SigninTask.BITMAP_SLIDE_ERROR: {
                  // A wrong slide fetches a new puzzle under a new kid; the loading dialog from
                  // COMPLETE_VERIFY stays up until the fetch replies.
                  doGetVerifyBitmp();
                  break;
               }
               // wrong account or password
               case SigninTask.SIGNIN_FAIL_ERROR_TIME:
               case SigninTask.SIGNIN_PASSWORD_OR_NAME_ERROR: {
                  removeLoadingDialog();
                  removeVerifyDialog();
                  passwordIncorrect.setVisibility(View.VISIBLE);
                  // The button stays disabled after each wrong attempt; the leftTimes text uses
                  // the decremented count.
                  btnSignin.setEnabled(false);
                  errorAccount = editEmail.getText().toString();
                  leftTimes--;
                  if (leftTimes > 0) {
                     passwordIncorrect.setText(getResources().getString(R.string.account_password_or_name_error, leftTimes));
                  } else {
                     // Once leftTimes reaches 0, each further failure also restarts the lockout
                     // timer from 60 s.
                     initCountDownTimer();
                     if (countDownTimer != null) {
                        countDownTimer.start();
                     }
                  }
                  break;
               }
               // lockout countdown tick
               case whatTickUpdate: {
                  int secondsLeft = msg.arg1;
                  // A positive tick disables every input and shows the seconds remaining; 0
                  // re-enables them.
                  if (secondsLeft > 0) {
                     editEmail.setEnabled(false);
                     btnSignin.setEnabled(false);
                     editPwd.setEnabled(false);
                     passwordIncorrect.setVisibility(View.VISIBLE);
                     passwordIncorrect.setText(getResources().getString(R.string.account_password_or_name_error_no_retry, secondsLeft));
                  } else {
                     passwordIncorrect.setVisibility(View.GONE);
                     btnSignin.setEnabled(true);
                     editEmail.setEnabled(true);
                     editPwd.setEnabled(true);
                  }
                  break;
               }
               case SigninTask.SIGNIN_SUCCESS: {
                  task = null;
                  Log.i(TAG, "SIGNIN_SUCCESS");
                  if (msg.obj != null) {
                     JSONObject jsonObject = (JSONObject) msg.obj;
                     accountId = jsonObject.getString("accountId");
                     token = jsonObject.getString("token");
                     // The token arrives encrypted and is decrypted before being used for the info
                     // request and stored on the User.
                     token = AesUtils.aesGcmDecrypt(token);
                     doGetUserInfo();
                  }
                  break;
               }

               case SigninTask.SIGNIN_FAIL: {
                  removeLoadingDialog();
                  removeVerifyDialog();
                  Toast.makeText(AccountSigninActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                  break;
               }
               case ChangeUserInfoTask.CHANGE_USERINFO_FAIL: {
                  removeLoadingDialog();
                  removeVerifyDialog();
                  Toast.makeText(AccountSigninActivity.this, getResources().getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
                  break;
               }

               case GetVerifyBitmpTask.GET_VERIFY_BITMP_FAIL: {
                  removeLoadingDialog();
                  removeVerifyDialog();
                  Toast.makeText(AccountSigninActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                  break;
               }
               // country saved on the server
               case ChangeUserInfoTask.CHANGE_USERINFO_SUCCESS: {
                  removeLoadingDialog();
                  removeVerifyDialog();
                  saveLoginInfo(user);
                  break;
               }
               // user info received
               case GetUserInfoTask.GET_ACCOUNT_INFO_SUCCESS: {
                  if (msg.obj != null) {
                     JSONObject jsonObject = (JSONObject) msg.obj;
                     SharedPreferences prefs = getSharedPreferences("account_config", Context.MODE_PRIVATE);
                     // commit() writes synchronously, so the old encrypted user entry is gone
                     // before the new User is built and saved.
                     prefs.edit().remove("account_user_aes").commit();
                     // This local shadows the field; it is copied to the field just before
                     // doCheckUser, which reads only the field.
                     String userCountryCode = jsonObject.getString("country");
                     Log.e(TAG, "getServerinfo countryCode: " + userCountryCode);
                     user = new User();
                     user.setAccountId(accountId);
                     user.setUserId(accountId);
                     user.setUserName(jsonObject.getString("userName").toString());
                     // Email is decrypted the same way as the token before being stored.
                     user.setEmail(AesUtils.aesGcmDecrypt(jsonObject.getString("email").toString()));
                     user.setToken(token);

                     user.setLoginNameFlag(jsonObject.getString("loginNameFlag").toString());

                     // Tells listeners to close the splash screen once the account info is in
                     // hand.
                     EventBus.getDefault().post(new OnCloseSplash());

                     AccountSigninActivity.this.userCountryCode = userCountryCode;
                     doCheckUser();
                  }
                  break;
               }
               default:
                  break;
            }

         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }
}
