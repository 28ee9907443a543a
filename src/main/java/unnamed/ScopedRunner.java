package unnamed;

import b.a.a.e_2;

import d.b.k.r;

import i.j_2;
import i.l.b.l_2;
import i.l.b.p;
import i.l.c.i_2;

public final class ScopedRunner extends i_2 implements l_2<Integer, j_2> {
    public final int variant;
    public final Object target;
    public final Object index;
    public final Object callback;

    public ScopedRunner(int variant, Object target, Object index, Object callback) {
        super(1);
        this.variant = variant;
        this.target = target;
        this.index = index;
        this.callback = callback;
    }

    // Every known variant runs the same action; any other variant is rejected.
    @Override
    public final Object d(Object value) {
        int variant = this.variant;
        boolean flag = false;
        if (variant != 0) {
            if (variant != 1) {
                if (variant != 2) {
                    if (variant != 3) {
                        // Unknown variants end in a NullPointerException rather than a descriptive
                        // error.
                        throw null;
                    }
                    ((Number) value).intValue();
                    if (index != null) {
                        flag = true;
                    }
                    r.Y0((e_2) this.target, flag, (p) this.callback);
                    return j_2.a;
                }
                ((Number) value).intValue();
                if (index != null) {
                    flag = true;
                }
                r.Y0((e_2) this.target, flag, (p) this.callback);
                return j_2.a;
            }
            ((Number) value).intValue();
            if (index != null) {
                flag = true;
            }
            r.Y0((e_2) this.target, flag, (p) this.callback);
            return j_2.a;
        }
        ((Number) value).intValue();
        // Only whether index is null matters here; its contents are never read.
        if (index != null) {
            flag = true;
        }
        // target must be an e_2 and callback a p, or the cast throws ClassCastException.
        r.Y0((e_2) this.target, flag, (p) this.callback);
        return j_2.a;
    }
}
