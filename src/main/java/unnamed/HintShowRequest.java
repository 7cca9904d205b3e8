/*
 * HintEventHandler checks limits, blockers and cooldown before passing this type's hint on.
 */
package unnamed;

/**
 * 请求显示指定类型的提示
 */
public class HintShowRequest {

    public final HintType type;

    public HintShowRequest(HintType type) {
        this.type = type;
    }
}
