/*
 * Button handler for the points dialog; a click does nothing beyond the dialog's default
 * dismissal.
 */
package com.torrivan.yaoyao;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {

	final LaunchClickListener listener;

	NoOpDialogListener(LaunchClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
