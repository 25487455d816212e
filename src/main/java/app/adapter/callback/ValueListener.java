package app.adapter.callback;

/**
 * 监听值的改变
 */
public interface ValueListener {
    /**
     * 当数值被修改时触发该方法。
     */
    void onChanged(long newValue, double bottomLimit, int index);
}
