// Stand-in for the animation library's keyframe animation: its id and which arm parts it moves.
package dev.kosmx.playerAnim.core.data;

public final class KeyframeAnimation {
    public final String id;
    public final boolean leftArmEnabled;
    public final boolean rightArmEnabled;

    public KeyframeAnimation(String id, boolean leftArmEnabled, boolean rightArmEnabled) {
        this.id = id;
        this.leftArmEnabled = leftArmEnabled;
        this.rightArmEnabled = rightArmEnabled;
    }

    public AnimationBuilder mutableCopy() {
        return new AnimationBuilder(this);
    }

    public static final class AnimationBuilder {
        private final String id;
        public final StateCollection leftArm;
        public final StateCollection rightArm;

        private AnimationBuilder(KeyframeAnimation animation) {
            this.id = animation.id;
            this.leftArm = new StateCollection(animation.leftArmEnabled);
            this.rightArm = new StateCollection(animation.rightArmEnabled);
        }

        /**
         * Builds from the id and the two arm flags alone; the library's builder also carries every
         * keyframe and body part.
         */
        public KeyframeAnimation build() {
            return new KeyframeAnimation(this.id, this.leftArm.enabled, this.rightArm.enabled);
        }
    }

    public static final class StateCollection {
        private boolean enabled;

        private StateCollection(boolean enabled) {
            this.enabled = enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
