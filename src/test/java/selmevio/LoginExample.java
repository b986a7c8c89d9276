/*
 * Runs one number through sign-up, OTP confirmation and login with SelmeVio, printing each
 * outcome, then builds a second instance to show what it restores for auto-login.
 */
package selmevio;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import trueguidelibrary.TrueGuideLibrary;

/** The calling app's part: signs a new number up, logs it in, then auto-logs in from the saved login. */
@RunWith(RobolectricTestRunner.class)
public class LoginExample {

    @Test
    public void signUpLogInAndAutoLogIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        SelmeVio login = new SelmeVio(new TrueGuideLibrary());
        // InitDbHandler comes before any other call, as in every test.
        login.InitDbHandler(context);
        login.tutil.SetMobileNumber("9876543210");
        login.tutil.SetPassword("secret");

        System.out.println("Already registered: " + login.check_number_already_registered_or_approved());
        login.reg_insert_user_details();
        // reg_get_usrid fills userid for the number just inserted.
        login.reg_get_usrid();
        System.out.println("New user's id: " + login.userid);
        login.set_otpfun();
        login.check_otp_generated();
        System.out.println("OTP confirmed: " + login.confirm_otp());
        System.out.println("Login: " + login.handleLogin_select_user_id());

        // The second instance has its own library, so any login it reports comes from stored
        // state.
        SelmeVio later = new SelmeVio(new TrueGuideLibrary());
        later.InitDbHandler(context);
        System.out.println("Auto-login: " + later.isAutoLogin() + " with " + later.mobno);
    }
}
