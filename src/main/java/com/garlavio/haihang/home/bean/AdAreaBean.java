/*
 * Holds a response envelope with a status code, message, error detail, trace string and one
 * DataBean payload. Every field is public and also has a getter and setter, so reading or writing
 * through either route touches the same value. DataBean groups five numbered slots, each with an
 * address, code, id and abbreviation. Nothing here validates or converts input: unset String and
 * Object fields stay null, and unset int fields stay 0.
 */
package com.garlavio.haihang.home.bean;

public class AdAreaBean {

    public String code;
    public String message;
    /**
     * errMsg is typed Object, so it accepts any value, and callers must check its runtime type
     * before casting it.
     */
    public Object errMsg;
    /**
     * data may be null when no payload has been set, so check it before reading any slot.
     */
    public DataBean data;
    public String trace;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(Object errMsg) {
        this.errMsg = errMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getTrace() {
        return trace;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    /**
     * Slots follow one pattern per prefix (one, two, thr, fou, fiv), but their types differ. The
     * first three use int codes and ids, the fourth holds its code as a String, and the fifth
     * types all four members as Object.
     */
    public static class DataBean {

        public String oneAddress;
        /**
         * An int code reads 0 when never assigned, which cannot be told apart from a real value of
         * 0.
         */
        public int oneCode;
        public int oneid;
        public String oneAbbreviation;
        public String twoAddress;
        public int twoCode;
        public int twoid;
        public String twoAbbreviation;
        public String thrAddress;
        public int thrCode;
        public int thrid;
        public String thrAbbreviation;
        public String fouAddress;
        /**
         * Unlike oneCode, twoCode and thrCode, this code is a String, so comparing codes across
         * slots needs a conversion.
         */
        public String fouCode;
        public int fouid;
        public String fouAbbreviation;
        /**
         * All fifth-slot members are Object, so unlike the int members of other slots they can be
         * null and may hold any type; cast with care.
         */
        public Object fivAddress;
        public Object fivCode;
        public Object fivid;
        public Object fivAbbreviation;

        public String getOneAddress() {
            return oneAddress;
        }

        public void setOneAddress(String oneAddress) {
            this.oneAddress = oneAddress;
        }

        /**
         * Getters and setters in this class only read or assign their field, with no checks,
         * copies or side effects.
         */
        public int getOneCode() {
            return oneCode;
        }

        public void setOneCode(int oneCode) {
            this.oneCode = oneCode;
        }

        public int getOneid() {
            return oneid;
        }

        public void setOneid(int oneid) {
            this.oneid = oneid;
        }

        public String getOneAbbreviation() {
            return oneAbbreviation;
        }

        public void setOneAbbreviation(String oneAbbreviation) {
            this.oneAbbreviation = oneAbbreviation;
        }

        public String getTwoAddress() {
            return twoAddress;
        }

        public void setTwoAddress(String twoAddress) {
            this.twoAddress = twoAddress;
        }

        public int getTwoCode() {
            return twoCode;
        }

        public void setTwoCode(int twoCode) {
            this.twoCode = twoCode;
        }

        public int getTwoid() {
            return twoid;
        }

        public void setTwoid(int twoid) {
            this.twoid = twoid;
        }

        public String getTwoAbbreviation() {
            return twoAbbreviation;
        }

        public void setTwoAbbreviation(String twoAbbreviation) {
            this.twoAbbreviation = twoAbbreviation;
        }

        public String getThrAddress() {
            return thrAddress;
        }

        public void setThrAddress(String thrAddress) {
            this.thrAddress = thrAddress;
        }

        public int getThrCode() {
            return thrCode;
        }

        public void setThrCode(int thrCode) {
            this.thrCode = thrCode;
        }

        public int getThrid() {
            return thrid;
        }

        public void setThrid(int thrid) {
            this.thrid = thrid;
        }

        public String getThrAbbreviation() {
            return thrAbbreviation;
        }

        public void setThrAbbreviation(String thrAbbreviation) {
            this.thrAbbreviation = thrAbbreviation;
        }

        public String getFouAddress() {
            return fouAddress;
        }

        public void setFouAddress(String fouAddress) {
            this.fouAddress = fouAddress;
        }

        public String getFouCode() {
            return fouCode;
        }

        public void setFouCode(String fouCode) {
            this.fouCode = fouCode;
        }

        public int getFouid() {
            return fouid;
        }

        public void setFouid(int fouid) {
            this.fouid = fouid;
        }

        public String getFouAbbreviation() {
            return fouAbbreviation;
        }

        public void setFouAbbreviation(String fouAbbreviation) {
            this.fouAbbreviation = fouAbbreviation;
        }

        public Object getFivAddress() {
            return fivAddress;
        }

        public void setFivAddress(Object fivAddress) {
            this.fivAddress = fivAddress;
        }

        public Object getFivCode() {
            return fivCode;
        }

        public void setFivCode(Object fivCode) {
            this.fivCode = fivCode;
        }

        /**
         * fivid is returned as Object, not int, so compare it with equals or cast it rather than
         * using numeric operators.
         */
        public Object getFivid() {
            return fivid;
        }

        public void setFivid(Object fivid) {
            this.fivid = fivid;
        }

        public Object getFivAbbreviation() {
            return fivAbbreviation;
        }

        public void setFivAbbreviation(Object fivAbbreviation) {
            this.fivAbbreviation = fivAbbreviation;
        }
    }
}
