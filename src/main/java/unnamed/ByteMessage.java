package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Objects;

public final class ByteMessage extends GeneratedMessageLite<ByteMessage, ByteMessage.Builder> implements MessageLiteOrBuilder {
  public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;

  public static final ByteMessage defaultInstance = new ByteMessage();

  public ByteString data_ = ByteString.EMPTY;

  static {
    GeneratedMessageLite.registerDefaultInstance(
      ByteMessage.class, defaultInstance);
  }

  @Override
  public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ByteMessage();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "data_",
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\n";
          return newMessageInfo(defaultInstance, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return defaultInstance;
      }
      case GET_PARSER: {
        GeneratedMessageLite.DefaultInstanceBasedParser parser = PARSER;
        if (parser == null) {
          synchronized (ByteMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    default:
      throw new UnsupportedOperationException();
    }
  }

  public static Builder newBuilder() {
    return (Builder) defaultInstance.createBuilder();
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
          ByteMessage, Builder>
          implements
      MessageLiteOrBuilder {
    public Builder() {
      super(ByteMessage.defaultInstance);
    }

    public final Builder setData(ByteString value) {
      copyOnWrite();
      ByteMessage message = this.instance;
      Objects.requireNonNull(value);
      message.data_ = value;
      return this;
    }

  }
}
