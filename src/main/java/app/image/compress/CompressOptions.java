package app.image.compress;

/**
 * Settings for ImageCompressor, made with the Builder.
 */
public class CompressOptions {
    /**
     * Largest size of the compressed file, in KB.
     */
    final int maxSize;

    private CompressOptions(Builder builder) {
        maxSize = builder.maxSize;
    }

    public static class Builder {
        private int maxSize;

        /**
         * @param maxSize largest size of the compressed file, in KB
         */
        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public CompressOptions build() {
            return new CompressOptions(this);
        }
    }
}
