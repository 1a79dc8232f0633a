/*
 * Holds the layout a host embeds in its stream as plain fields with getters and setters, one class
 * per nested object. The top level holds the main stream id and the full-frame layers, InfoBean
 * holds the windows and layout data, and VerBean holds the versions. Nothing here checks or
 * converts values; lists are returned as held, and absent parts stay null or 0.
 */
package com.talvetra.molive.connect.bean;

import java.util.List;

/**
 * The layout a room's host puts into its stream (SEI): the main stream (mid), the streams to layer
 * full-frame (conf) and the visible windows with their place, volume and mute (info.cuids), the
 * layout's version time (inv), its type (ctyp) and the layout versions (ver).
 */
public class OnlineMediaPosition {
    /**
     * Each version constant is 1, and this class does not compare them with VerBean's values.
     */
    public static final int HOSTCON_VERSION = 1;
    public static final int MAIN_VERSION = 1;
    public static final int MFCON_VERSION = 1;
    public static final int POST_VERSION = 1;
    public static final int SCREENS_VERSION = 1;

    /**
     * Null until set; nothing here ties it to an id in conf or info.cuids.
     */
    private String mid;
    /**
     * The same list object is kept and returned, so changes made to it show through getConf.
     */
    private List<HasBean> conf;
    private InfoBean info;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public List<HasBean> getConf() {
        return conf;
    }

    public void setConf(List<HasBean> conf) {
        this.conf = conf;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /** One stream's window as ratios of the frame (x, y, w, h), its layer (z), volume and mute. */
    public static class HasBean {
        /**
         * Identifies the stream this window belongs to, and is null when absent.
         */
        private String id;
        /**
         * A ratio of the frame width: x of 0.25 on a 720-pixel-wide frame puts the left edge at
         * 180 pixels.
         */
        private float x;
        private float y;
        private float w;
        /**
         * A ratio of the frame height: h of 0.5 on a 1280-pixel-high frame gives a height of 640
         * pixels.
         */
        private float h;
        /**
         * The stacking layer as a plain int, 0 when unset.
         */
        private int z;
        private int vo;
        /**
         * Kept as an int, not a boolean, and this class gives no meaning to its values.
         */
        private int mu;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        public float getW() {
            return w;
        }

        public void setW(float w) {
            this.w = w;
        }

        public float getH() {
            return h;
        }

        public void setH(float h) {
            this.h = h;
        }

        public int getZ() {
            return z;
        }

        public void setZ(int z) {
            this.z = z;
        }

        public int getVo() {
            return vo;
        }

        public void setVo(int vo) {
            this.vo = vo;
        }

        public int getMu() {
            return mu;
        }

        public void setMu(int mu) {
            this.mu = mu;
        }
    }

    public static class InfoBean {
        private List<HasBean> cuids;
        /**
         * Stored as an int as read, with no unit applied here.
         */
        private int inv;
        private int ctyp;
        private VerBean ver;

        public List<HasBean> getCuids() {
            return cuids;
        }

        public void setCuids(List<HasBean> cuids) {
            this.cuids = cuids;
        }

        public int getInv() {
            return inv;
        }

        public void setInv(int inv) {
            this.inv = inv;
        }

        public int getCtyp() {
            return ctyp;
        }

        public void setCtyp(int ctyp) {
            this.ctyp = ctyp;
        }

        public VerBean getVer() {
            return ver;
        }

        public void setVer(VerBean ver) {
            this.ver = ver;
        }

        /**
         * Five int version fields, each 0 until set.
         */
        public static class VerBean {
            private int ht;
            private int m;
            private int mf;
            private int pt;
            private int sc;

            public int getHt() {
                return ht;
            }

            public void setHt(int ht) {
                this.ht = ht;
            }

            public int getM() {
                return m;
            }

            public void setM(int m) {
                this.m = m;
            }

            public int getMf() {
                return mf;
            }

            public void setMf(int mf) {
                this.mf = mf;
            }

            public int getPt() {
                return pt;
            }

            public void setPt(int pt) {
                this.pt = pt;
            }

            public int getSc() {
                return sc;
            }

            public void setSc(int sc) {
                this.sc = sc;
            }
        }
    }
}
