package bytes;

import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

public final class BytesResource implements Resource<byte[]> {
    public final byte[] data;

    public BytesResource(byte[] data) {
        // Null data is rejected at construction, so get() and getSize() never see null.
        this.data = Objects.requireNonNull(data, "Argument must not be null");
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    @Override
    public void recycle() {
    }
}
