/* Stand-in for iwgang CountdownView's DynamicConfig: which units to show and their suffixes; null leaves a setting as is. */
package cn.iwgang.countdownview;

public class DynamicConfig {
    final Boolean[] mShow;
    final String[] mSuffix;

    private DynamicConfig(Builder builder) {
        mShow = builder.mShow.clone();
        mSuffix = builder.mSuffix.clone();
    }

    /**
     * Only the show flags and the day, hour and minute suffixes are kept here; the library's
     * builder also sets text sizes and colors.
     */
    public static class Builder {
        private final Boolean[] mShow = new Boolean[4];
        private final String[] mSuffix = new String[4];

        public Builder setShowDay(boolean show) {
            mShow[0] = show;
            return this;
        }

        public Builder setShowHour(boolean show) {
            mShow[1] = show;
            return this;
        }

        public Builder setShowMinute(boolean show) {
            mShow[2] = show;
            return this;
        }

        public Builder setShowSecond(boolean show) {
            mShow[3] = show;
            return this;
        }

        public Builder setSuffixDay(String suffix) {
            mSuffix[0] = suffix;
            return this;
        }

        public Builder setSuffixHour(String suffix) {
            mSuffix[1] = suffix;
            return this;
        }

        public Builder setSuffixMinute(String suffix) {
            mSuffix[2] = suffix;
            return this;
        }

        public DynamicConfig build() {
            return new DynamicConfig(this);
        }
    }
}
