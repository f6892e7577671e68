// Stand-in for the Yixin SDK's im.yixin.sdk.channel.YXMessageProtocol (not served).
package im.yixin.sdk.channel;

/**
 * The message Yixin broadcasts when it starts.
 */
public class YXMessageProtocol {
}
