/*
 * A dialog button listener that only dismisses the dialog it is attached to; the constructor's
 * argument is not kept.
 */
package app.callbacks;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }

    public DialogDismissListener(RewardResponseListener rewardResponseListener) {
    }
}
