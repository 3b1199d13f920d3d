/*
 * Groups four nested records, Pc, Fcc, Zc and Zx, each holding string fields with plain accessors;
 * Pc has three fields, and the others have two each, suffixed _kx and _ysz. All four are
 * non-static inner classes, so each instance belongs to an enclosing CarInfo and must be created
 * through one. The outer getters return the stored object itself, so changes made through it show
 * in this CarInfo.
 */
package com.belvono.common.model;

public class CarInfo {
    /**
     * Each nested reference is null until set, so check it before reading its fields.
     */
    private Pc pc;
    private Fcc fcc;
    private Zc zc;
    private Zx zx;

    public Pc getPc() {
        return pc;
    }

    public void setPc(Pc pc) {
        this.pc = pc;
    }

    public Fcc getFcc() {
        return fcc;
    }

    public void setFcc(Fcc fcc) {
        this.fcc = fcc;
    }

    public Zc getZc() {
        return zc;
    }

    public void setZc(Zc zc) {
        this.zc = zc;
    }

    public Zx getZx() {
        return zx;
    }

    public void setZx(Zx zx) {
        this.zx = zx;
    }
    /**
     * Because Pc is non-static it needs an enclosing CarInfo and is constructed as carInfo.new
     * Pc().
     */
    public class Pc {
        private String pc_kpc;
        private String pc_kx;
        private String pc_ysz;

        public String getPc_kx() {
            return pc_kx;
        }

        public void setPc_kx(String pc_kx) {
            this.pc_kx = pc_kx;
        }

        public String getPc_ysz() {
            return pc_ysz;
        }

        public void setPc_ysz(String pc_ysz) {
            this.pc_ysz = pc_ysz;
        }

        public String getPc_kpc() {
            return pc_kpc;
        }

        public void setPc_kpc(String pc_kpc) {
            this.pc_kpc = pc_kpc;
        }
    }

    /**
     * Zx, Fcc and Zc share this shape: a _kx string and a _ysz string, each null until set.
     */
    public class Zx {
        private String zx_kx;
        private String zx_ysz;

        public String getZx_ysz() {
            return zx_ysz;
        }

        public void setZx_ysz(String zx_ysz) {
            this.zx_ysz = zx_ysz;
        }

        public String getZx_kx() {
            return zx_kx;
        }

        public void setZx_kx(String zx_kx) {
            this.zx_kx = zx_kx;
        }
    }

    public class Fcc {
        private String fcc_kx;
        private String fcc_ysz;

        public String getFcc_kx() {
            return fcc_kx;
        }

        public void setFcc_kx(String fcc_kx) {
            this.fcc_kx = fcc_kx;
        }

        public String getFcc_ysz() {
            return fcc_ysz;
        }

        public void setFcc_ysz(String fcc_ysz) {
            this.fcc_ysz = fcc_ysz;
        }
    }


    public class Zc {
        private String zc_ysz;
        private String zc_kx;

        public String getZc_ysz() {
            return zc_ysz;
        }

        public void setZc_ysz(String zc_ysz) {
            this.zc_ysz = zc_ysz;
        }

        public String getZc_kx() {
            return zc_kx;
        }

        public void setZc_kx(String zc_kx) {
            this.zc_kx = zc_kx;
        }
    }
}
