/*
 * Carries a binary messenger into the player's view arguments, read through its public field.
 */
package playerbase;

import io.flutter.plugin.common.BinaryMessenger;

public final class MessengerHolder {

    public final BinaryMessenger messenger;

    public MessengerHolder(BinaryMessenger messenger) {
        this.messenger = messenger;
    }
}
