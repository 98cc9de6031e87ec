package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.WireFormat;

import java.util.Objects;

public final class RequestMap extends GeneratedMessageLite<RequestMap, RequestMap.Builder> implements MessageLiteOrBuilder {
  public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;

  public static final RequestMap defaultInstance = new RequestMap();

  public MapFieldLite<String, ByteString> universalRequestMap_ = MapFieldLite.emptyMapField();

  static {
    GeneratedMessageLite.registerDefaultInstance(
      RequestMap.class, defaultInstance);
  }

  public final ByteString getUniversalRequestMapOrThrow(
      String key) {
    Objects.requireNonNull(key);
    MapFieldLite<String, ByteString> map =
        universalRequestMap_;
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  @Override
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new RequestMap();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "universalRequestMap_",
            StringMapDefaultEntryHolder.defaultEntry,
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0001" +
              "2";
          return newMessageInfo(defaultInstance, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return defaultInstance;
      }
      case GET_PARSER: {
        GeneratedMessageLite.DefaultInstanceBasedParser parser = PARSER;
        if (parser == null) {
          synchronized (RequestMap.class) {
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

  public static final class Builder extends
      GeneratedMessageLite.Builder<
          RequestMap, Builder>
          implements
      MessageLiteOrBuilder {
    public Builder() {
      super(RequestMap.defaultInstance);
    }
  }

  public static final class StringMapDefaultEntryHolder {
    public static final MapEntryLite<
        String, ByteString> defaultEntry = MapEntryLite
            .newDefaultInstance(
                WireFormat.FieldType.STRING,
                "",
                WireFormat.FieldType.BYTES,
                ByteString.EMPTY);
  }
}
