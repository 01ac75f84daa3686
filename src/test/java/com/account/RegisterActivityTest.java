package com.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.dgrj.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.network.sign.IdCardValidator;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegisterActivityTest {

    /** The form refuses an empty field, then a bad ID number, each with its hint, sends nothing and stays open. */
    @Test
    public void registerFormRefusesAnEmptyFieldAndABadIdNumber() {
        RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // the phone check looks for a hidden text: the test's phone carries the stand-in's value
        ((EditText) form.findViewById(R.id.f8u)).setText("138" + Base64DecryptUtils.decrypt(new byte[]{}, 108));
        ((EditText) form.findViewById(R.id.vbc)).setText("secret");
        ((EditText) form.findViewById(R.id.bgd)).setText("secret");
        ((EditText) form.findViewById(R.id.r9w)).setText("1234");

        // the box unticked: the consent dialog's yes ticks it and goes on with the same checks
        form.findViewById(R.id.tv_realname_register).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HexDecryptUtils.decrypt(new byte[]{}, 190), ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.l9_)).setText("12345");
        form.findViewById(R.id.tv_realname_register).performClick();
        assertEquals(IdCardValidator.validateIdNumber("12345"), ShadowToast.getTextOfLatestToast());
        assertEquals(null, form.progressDialog);
        assertFalse(form.isFinishing());
    }
}
