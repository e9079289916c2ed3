/*
 * Shows a dialog built from the "dialog_error" argument and, when it is dismissed, tells the
 * target GameController through clearResolving.
 */
package it.mtv.app.music.game;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class ShareDialogFragment extends DialogFragment {

	private GameController controller;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		int errorCode = getArguments().getInt("dialog_error");
		// The target fragment must be a GameController; it is stored only here, so onDismiss uses
		// what onCreateDialog saved.
		controller = (GameController) getTargetFragment();
		return com.google.android.gms.common.e.a(errorCode, getActivity(), 1001);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		controller.clearResolving();
	}

}
