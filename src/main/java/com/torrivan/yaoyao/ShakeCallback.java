/*
 * Hook called through ShakeSensorManager each time a shake is detected.
 */
package com.torrivan.yaoyao;

public interface ShakeCallback {

	void onShake();
}
