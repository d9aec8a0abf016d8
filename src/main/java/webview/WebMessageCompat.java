package webview;

import androidx.webkit.WebMessagePortCompat;
import java.util.Objects;

/**
 * A web message carrying string data and an array of ports.
 */
public final class WebMessageCompat {

  public final String data;
  public final WebMessagePortCompat[] ports;

  /**
   * Both references are stored as passed: neither is checked for null, and the ports array is
   * shared with the caller rather than copied.
   */
  public WebMessageCompat(String data, WebMessagePortCompat[] ports) {
    this.data = data;
    this.ports = ports;
  }

  /**
   * Creates a WebMessage from byte array data and an array of ports. The bytes are only
   * checked for null and are not kept, so {@code data} of the result is {@code null}.
   *
   * @param data The byte data of this WebMessage
   * @param ports The ports to send along with this WebMessage
   * @throws NullPointerException if {@code data} is {@code null}
   */
  public WebMessageCompat(byte[] data, WebMessagePortCompat[] ports) {
    Objects.requireNonNull(data);
    this.data = null;
    this.ports = ports;
  }

}
