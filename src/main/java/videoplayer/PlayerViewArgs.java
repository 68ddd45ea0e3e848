/*
 * Immutable bundle of the context, messenger holder and view type handed to player view
 * construction.
 */
package videoplayer;

import playerbase.MessengerHolder;

import android.content.Context;

public final class PlayerViewArgs {

    public final MessengerHolder messenger;

    public final int viewType;

    public final Context context;

    public PlayerViewArgs(Context context, MessengerHolder messenger, int viewType) {
        this.viewType = viewType;
        this.context = context;
        this.messenger = messenger;
    }
}
