package app.network.sign;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.widget.Toast;

import com.yh.dgrj.mig.R;

/**
 * Base of the real-name register screen: its handler and progress dialog, the ID-card check result
 * and the delayed hints shown after a wrong entry.
 */
public class MessageActivity extends Activity {
    public Handler handler;
    public ProgressDialog progressDialog;
    /** Result of IdCardValidator for the ID-card field. */
    public String idNumber = "";
    public ApiClient service = ApiClient.getInstance();

    /** Hint for a wrong phone number. */
    public Runnable hexMessageTask = () -> showToast(getString(R.string.sign_phone_invalid));
    /** Hint for passwords that differ. */
    public Runnable base64MessageTask = () -> showToast(getString(R.string.sign_password_mismatch));
    /** Hint with the ID-card check result. */
    public Runnable pendingTask = () -> showToast(idNumber);

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
