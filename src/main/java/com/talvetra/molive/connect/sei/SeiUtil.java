package com.talvetra.molive.connect.sei;

import com.google.gson.Gson;
import com.talvetra.molive.connect.bean.OnlineMediaPosition;

import java.util.List;

/**
 * Reads the layout a stream carries in its SEI (OnlineMediaPosition JSON).
 */
public class SeiUtil {
    /** The layout in the SEI text, or null when it is not one. */
    public static OnlineMediaPosition parsePosition(String sei) {
        try {
            return new Gson().fromJson(sei, OnlineMediaPosition.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The layout's type (info.ctyp), -1 without info. */
    public static int getPositionType(OnlineMediaPosition position) {
        return position.getInfo() == null ? -1 : position.getInfo().getCtyp();
    }

    /** True when both layouts have the same version time and the same windows in the same places. */
    public static boolean comparePosition(OnlineMediaPosition a, OnlineMediaPosition b) {
        if (a.getInfo() == null || b.getInfo() == null) {
            return a.getInfo() == b.getInfo();
        }
        if (a.getInfo().getInv() != b.getInfo().getInv()) {
            return false;
        }
        List<OnlineMediaPosition.HasBean> x = a.getInfo().getCuids();
        List<OnlineMediaPosition.HasBean> y = b.getInfo().getCuids();
        if (x == null || y == null || x.size() != y.size()) {
            return x == y;
        }
        for (int i = 0; i < x.size(); i++) {
            OnlineMediaPosition.HasBean p = x.get(i);
            OnlineMediaPosition.HasBean q = y.get(i);
            if (!String.valueOf(p.getId()).equals(String.valueOf(q.getId())) || p.getX() != q.getX()
                    || p.getY() != q.getY() || p.getW() != q.getW() || p.getH() != q.getH()) {
                return false;
            }
        }
        return true;
    }
}
