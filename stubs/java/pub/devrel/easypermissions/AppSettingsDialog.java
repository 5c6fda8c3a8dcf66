// Small working replacement for the EasyPermissions library's AppSettingsDialog: a dialog with a
// title and a rationale whose OK button opens the app's page in the system settings.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

public class AppSettingsDialog {

    private final Activity mActivity;
    private final String mTitle;
    private final String mRationale;

    private AppSettingsDialog(Activity activity, String title, String rationale) {
        mActivity = activity;
        mTitle = title;
        mRationale = rationale;
    }

    public void show() {
        new AlertDialog.Builder(mActivity)
                .setTitle(mTitle)
                .setMessage(mRationale)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The settings page is opened with startActivity, so nothing comes back
                        // when the user returns; the library starts it for a result, delivered to
                        // onActivityResult under DEFAULT_SETTINGS_REQ_CODE.
                        mActivity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", mActivity.getPackageName(), null)));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {

        private final Activity mActivity;
        private String mTitle;
        private String mRationale;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder(Fragment fragment) {
            mActivity = fragment.getActivity();
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            mRationale = rationale;
            return this;
        }

        public AppSettingsDialog build() {
            // A title or rationale that was never set stays null here and the dialog shows without
            // it, whereas the library fills in its own default strings.
            return new AppSettingsDialog(mActivity, mTitle, mRationale);
        }
    }
}
