/*
 * Holds a protobuf-lite message with one string field, text_, which starts empty. The runtime
 * drives everything through a, which picks an action by the ordinal of the MethodToInvoke it is
 * given. Ordinal 2 parses text_ from a stream, and ordinal 1 merges in another instance. Ordinals
 * 5 and 7 hand out a Builder and a shared parser, both built around DEFAULT_INSTANCE.
 */
package app.proto.text;

import c.d.e.p;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class TextMessage extends GeneratedMessageLite<TextMessage, TextMessage.Builder> implements TextMessageApi {
  /**
   * Created on first use by ordinal 7 of a. Being volatile lets the double-checked lock there
   * publish a fully built parser.
   */
  public static volatile p<TextMessage> PARSER;
  public static final TextMessage DEFAULT_INSTANCE = new TextMessage();
  public String text_ = "";

  static {
    // Runs once at class load, after DEFAULT_INSTANCE exists and before any parser or builder can
    // be created from it.
    DEFAULT_INSTANCE.d();
  }

  @Override
  public final Object a(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 0:
        return DEFAULT_INSTANCE;
      case 1: {
        GeneratedMessageLite.i_2 visitor = (GeneratedMessageLite.i_2) arg0;
        TextMessage other = (TextMessage) arg1;
        // The visitor gets each side's value together with a flag that is true when that side's
        // text is non-empty. Its result replaces text_.
        text_ = visitor.a(!text_.isEmpty(), text_, !other.text_.isEmpty(), other.text_);
        return this;
      }
      case 2: {
        c.d.e.e_2 input = (c.d.e.e_2) arg0;
        c.d.e.g_2 extensionRegistry = (c.d.e.g_2) arg1;
        boolean done = false;
        while (!done) {
          try {
            // Tag 0 marks the end of input and ends the loop.
            int tag = input.i();
            if (tag != 0) {
              // field 1, length-delimited
              if (tag == 10) {
                // Tag 10 is (1 << 3) | 2, field number 1 with wire type 2. A later copy of field 1
                // overwrites an earlier one, so the last value read wins.
                text_ = input.h();
                continue;
              }
              // Any other nonzero tag goes to input.e. Reading continues while that returns true,
              // and stops when it returns false.
              if (input.e(tag)) {
                continue;
              }
            }
            done = true;
          } catch (InvalidProtocolBufferException e) {
            // Both failures become unchecked because a declares no throws clause. The IOException
            // is first wrapped in an InvalidProtocolBufferException carrying the same message.
            throw new RuntimeException(e.a(this));
          } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).a(this));
          }
        }
        break;
      }
      case 3:
        return null;
      case 4:
        return new TextMessage();
      case 5:
        return new Builder();
      case 6:
        break;
      case 7:
        if (PARSER == null) {
          synchronized (TextMessage.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.b_2<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      default:
        throw new UnsupportedOperationException();
    }
    // Only ordinals 2 and 6 reach here, since they break out of the switch instead of returning.
    return DEFAULT_INSTANCE;
  }

  /**
   * Adds no setters of its own. Its private constructor means instances come only from ordinal 5
   * of a.
   */
  public static final class Builder extends GeneratedMessageLite.a_2<TextMessage, Builder> implements TextMessageApi {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
}
