package unnamed;

/**
 * Constants of the Play services messenger channel.
 */
public final class MessengerConstants {
    public static int flag;

    private MessengerConstants() {}
}
