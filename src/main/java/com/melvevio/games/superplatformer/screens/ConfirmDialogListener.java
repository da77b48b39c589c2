/*
 * Hands a code 1 to SettingsDialog.onResetAnswered. As BaseListenerTest shows, actor is the actor
 * this listener was added to, which is why removing the listener from that actor detaches this
 * very listener.
 */
package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvevio.BaseListener;

/**
 * when the confirm dialog fires event 1, hands it to the settings screen and stops listening to it
 */
class ConfirmDialogListener extends BaseListener {
	final  SettingsDialog owner;
	ConfirmDialogListener( SettingsDialog owner ) {
		this.owner=owner;

	}

	@Override
	protected void onEvent(int code, Actor actor) {

		// Any other code is ignored and leaves this listener attached, so a later code 1 still
		// reaches the dialog.
		if (code == 1) {

			// The actor is handed on before this listener is detached from it.
			this.owner.onResetAnswered(actor);
			//stop be notified
			actor.removeListener(this);

		}

	}

}
