/*
 * Handles taps on the last intro page. If the activation flag is not "1" and the activity holds
 * fewer than 100 points, it shows a dialog with the current balance. Otherwise it opens
 * YaoActivity and finishes the intro.
 */
package com.torrivan.yaoyao;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

final class LaunchClickListener implements View.OnClickListener {

	final MainActivity activity;

	LaunchClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (!"1".equals(ActivationFlags.activationFlag)
				&& this.activity.points < 100) {
			new AlertDialog.Builder(activity)
					.setIcon(R.drawable.icon)
					.setTitle("温馨提示")
					.setMessage(
							"您需要100积分激活软件，激活后可永久开启本软件的所有功能和后续升级服务。您当前积分余额为"
									+ this.activity.points
									+ "，请先进入精品推荐列表免费安装应用获取积分。")
					.setPositiveButton("获取积分", new NoOpDialogListener(this))
					.show();
		} else {
			activity.startActivity(new Intent(activity, YaoActivity.class));
			activity.finish();
		}
	}
}
