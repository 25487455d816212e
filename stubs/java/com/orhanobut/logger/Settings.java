// Stand-in for orhanobut Logger 1.x (com.orhanobut:logger 1.x, not served by Maven Central; 2.x has
// another API): com.orhanobut.logger.Settings, how many caller frames each log shows.
package com.orhanobut.logger;

public final class Settings {
    int methodCount = 2;
    int methodOffset = 0;

    public Settings methodCount(int methodCount) {
        this.methodCount = methodCount < 0 ? 0 : methodCount;
        return this;
    }

    public Settings methodOffset(int offset) {
        this.methodOffset = offset;
        return this;
    }
}
