package bytes;

import java.util.Objects;

import v2.v_2;

public final class BytesResource implements v_2<byte[]> {
    public final byte[] data;

    public BytesResource(byte[] data) {
        // Null data is rejected at construction, so get() and a() never see null.
        this.data = Objects.requireNonNull(data, "Argument must not be null");
    }

    @Override
    public Class<byte[]> b() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public int a() {
        return data.length;
    }

    @Override
    public void d() {
    }
}
