/*
 * Round-trips generated protobuf-lite messages through their wire bytes. Each test builds or
 * merges a message, serializes it, parses it with the type's parser and compares the result. Byte
 * arrays written by hand pin the exact encoding, with tag bytes that pack the field number and
 * wire type as number times 8 plus type.
 */
package app.adformat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.protobuf.ByteString;
import java.io.ByteArrayInputStream;
import java.util.Arrays;
import org.junit.Test;
import unnamed.DataMessage;

/** Each protobuf-lite message is built, serialized and parsed back equal. */
public class ProtoMessagesTest {

  @Test
  public void adFormatMessageRoundTrips() throws Exception {
    // No setter is generated for adFormat_, so the builder merges it (field 1 = 3).
    AdFormatMessage msg = AdFormatMessage.getDefaultInstance().toBuilder().mergeFrom(new byte[] {8, 3}).build();
    byte[] bytes = msg.toByteArray();
    assertArrayEquals(new byte[] {8, 3}, bytes);
    assertEquals(msg, AdFormatMessage.getDefaultInstance().getParserForType().parseFrom(bytes));
    // Field 1 set to 3 makes the message differ from the default instance, so the equality check
    // above is not trivially true.
    assertNotEquals(AdFormatMessage.getDefaultInstance(), msg);
  }

  @Test
  public void batchRequestRoundTrips() throws Exception {
    BatchRequest msg = new BatchRequest();
    BatchRequest.addAllBatch(msg, Arrays.asList(BatchItem.getDefaultInstance(), BatchItem.newBuilder().build()));
    BatchRequest parsed = BatchRequest.getDefaultInstance().getParserForType().parseFrom(msg.toByteArray());
    assertEquals(msg, parsed);
    // Both items are empty messages, but each is written as its own tag with length 0, so the
    // parsed list keeps two entries.
    assertEquals(2, parsed.getBatchList().size());
  }

  @Test
  public void errorResponseRoundTrips() throws Exception {
    ErrorResponse msg = new ErrorResponse();
    ErrorResponse.setErrorType(msg, ErrorType.ERROR_TYPE_UNSPECIFIED);
    ErrorResponse.setMessage(msg, "timeout");
    assertEquals(msg, ErrorResponse.getDefaultInstance().getParserForType().parseFrom(msg.toByteArray()));
    // An error type number (field 1 = 5) and message (field 2 = "x") survive a parse and reserialize.
    byte[] wire = {8, 5, 18, 1, 'x'};
    // Tag 18 is field 2 times 8 plus wire type 2 (length-delimited); it is followed by length 1
    // and the single byte.
    assertArrayEquals(wire, ErrorResponse.getDefaultInstance().getParserForType().parseFrom(wire).toByteArray());
  }

  @Test
  public void dataMessageRoundTrips() throws Exception {
    DataMessage.Builder builder = DataMessage.newBuilder();
    builder.setData(ByteString.copyFromUtf8("payload"));
    DataMessage msg = builder.build();
    DataMessage parsed = DataMessage.parseFrom(new ByteArrayInputStream(msg.toByteArray()));
    assertEquals(msg, parsed);
    assertEquals("payload", parsed.getData().toStringUtf8());
  }
}
