/*
 * Immutable snapshot of launcher start-up progress as nine flags, each marking a step as finished,
 * succeeded or timed out. copy derives a new snapshot from an old one: a bit mask says which
 * fields keep their old value, and the rest take an argument or become true, which lets a
 * collector flip one flag inside a compare-and-set loop. equals, hashCode and toString cover all
 * nine fields, so two snapshots with the same flags compare equal.
 */
package app.launcher;


public final class LauncherState {
    public final boolean localStateIsOver;
    public final boolean installReferrerIsOver;
    public final boolean gaidIsOver;
    public final boolean seIsOver;
    public final boolean configIsOver;
    public final boolean configIsSuccess;
    public final boolean userIsOver;
    public final boolean userIsSuccess;
    public final boolean startupTimedOut;

    public LauncherState(boolean localStateIsOver, boolean installReferrerIsOver,
                         boolean gaidIsOver, boolean seIsOver,
                         boolean configIsOver, boolean configIsSuccess,
                         boolean userIsOver, boolean userIsSuccess,
                         boolean startupTimedOut) {
        this.localStateIsOver = localStateIsOver;
        this.installReferrerIsOver = installReferrerIsOver;
        this.gaidIsOver = gaidIsOver;
        this.seIsOver = seIsOver;
        this.configIsOver = configIsOver;
        this.configIsSuccess = configIsSuccess;
        this.userIsOver = userIsOver;
        this.userIsSuccess = userIsSuccess;
        this.startupTimedOut = startupTimedOut;

    }

    /** The local state is loaded and the install-referrer and GAID steps are over. */
    public final boolean isReady() {
        return localStateIsOver && installReferrerIsOver && gaidIsOver;
    }

    /**
     * Reports configIsSuccess only; configIsOver is not consulted, so a finished but failed config
     * fetch yields false.
     */
    public final boolean getHasConfig() {
        return configIsSuccess;
    }

    /** The saved user was looked at (userIsOver); the sign-in itself comes after. */
    public final boolean isLoggedIn() {
        // Returns userIsOver, not userIsSuccess, so a failed user lookup still yields true here.
        return userIsOver;
    }

    /** Set by the start-up timeout, so the launcher goes on without what is still missing. */
    public final boolean isInit() {
        // Returns startupTimedOut, which copy sets to true whenever bit 0x100 is clear.
        return startupTimedOut;
    }

    // A set bit in mask keeps the old value; a clear bit takes the argument (or true).
    public static LauncherState copy(LauncherState state,
                                     boolean installReferrerIsOver,
                                     boolean gaidIsOver,
                                     boolean seIsOver,
                                     boolean configIsSuccess,
                                     boolean userIsSuccess,
                                     int mask) {
        // Four flags have no argument: localStateIsOver, configIsOver, userIsOver and
        // startupTimedOut become true whenever their bit (0x1, 0x10, 0x40, 0x100) is clear, so
        // mask 0 sets all four.
        boolean localStateIsOver = true;
        if ((mask & 0x0001) != 0) {
            localStateIsOver = state.localStateIsOver;
        }

        // Worked example: mask 509 is 0x1FD, all nine bits set except 0x2, so only
        // installReferrerIsOver takes its argument and the other eight fields are copied from
        // state.
        boolean installReferrerIsOver2 = (mask & 0x0002) != 0 ?
                state.installReferrerIsOver : installReferrerIsOver;
        boolean gaidIsOver2 = (mask & 0x0004) != 0 ? state.gaidIsOver : gaidIsOver;
        boolean seIsOver2 = (mask & 0x0008) != 0 ? state.seIsOver : seIsOver;
        boolean configIsOver = (mask & 0x0010) != 0 ? state.configIsOver : true;
        boolean configIsSuccess2 = (mask & 0x0020) != 0 ? state.configIsSuccess :
                configIsSuccess;
        boolean userIsOver = (mask & 0x0040) != 0 ? state.userIsOver : true;
        boolean userIsSuccess2 = (mask & 0x0080) != 0 ? state.userIsSuccess : userIsSuccess;
        boolean startupTimedOut = (mask & 0x0100) != 0 ? state.startupTimedOut : true;

        return new LauncherState(localStateIsOver,
                installReferrerIsOver2,
                gaidIsOver2,
                seIsOver2,
                configIsOver,
                configIsSuccess2,
                userIsOver,
                userIsSuccess2,
                startupTimedOut);
    }

    /**
     * Compares all nine flags by value; any object that is not a LauncherState, including null, is
     * unequal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LauncherState)) return false;

        LauncherState other = (LauncherState) obj;
        if (this.localStateIsOver != other.localStateIsOver) return false;
        if (this.installReferrerIsOver != other.installReferrerIsOver) return false;
        if (this.gaidIsOver != other.gaidIsOver) return false;
        if (this.seIsOver != other.seIsOver) return false;
        if (this.configIsOver != other.configIsOver) return false;
        if (this.configIsSuccess != other.configIsSuccess) return false;
        if (this.userIsOver != other.userIsOver) return false;
        if (this.userIsSuccess != other.userIsSuccess) return false;
        return this.startupTimedOut == other.startupTimedOut;
    }

    @Override
    public final int hashCode() {
        // Folds the flags in declaration order with multiplier 31, using Boolean.hashCode (1231
        // for true, 1237 for false); it covers the same fields as equals, so equal snapshots hash
        // alike, and int overflow is harmless here.
        int result = Boolean.hashCode(localStateIsOver) * 31;
        result = (Boolean.hashCode(installReferrerIsOver) + result) * 31;
        result = (Boolean.hashCode(gaidIsOver) + result) * 31;
        result = (Boolean.hashCode(seIsOver) + result) * 31;
        result = (Boolean.hashCode(configIsOver) + result) * 31;
        result = (Boolean.hashCode(configIsSuccess) + result) * 31;
        result = (Boolean.hashCode(userIsOver) + result) * 31;
        result = (Boolean.hashCode(userIsSuccess) + result) * 31;
        return Boolean.hashCode(startupTimedOut) + result;
    }

    @Override
    public final String toString() {
        // Prints every flag in constructor order under the label LauncherStartupStatus.
        return "LauncherStartupStatus(" +
                "localStateIsOver=" + localStateIsOver + ", " +
                "installReferrerIsOver=" + installReferrerIsOver + ", " +
                "gaidIsOver=" + gaidIsOver + ", " +
                "seIsOver=" + seIsOver + ", " +
                "configIsOver=" + configIsOver + ", " +
                "configIsSuccess=" + configIsSuccess + ", " +
                "userIsOver=" + userIsOver + ", " +
                "userIsSuccess=" + userIsSuccess + ", " +
                "startupTimedOut=" + startupTimedOut + ")";
    }
}
