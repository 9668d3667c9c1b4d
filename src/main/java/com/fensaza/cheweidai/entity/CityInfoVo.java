/*
 * Holds the city picker data: a comma-separated hot-city string, and a City object with one list
 * per initial letter from A to Z. It also defines CityVo, a key and list pair for one displayed
 * group. The City lists can be read only through getters, and CityVo pairs are built with its
 * constructor or adjusted through its setters.
 */
package com.fensaza.cheweidai.entity;

import com.common.library.entity.BaseVo;

import java.util.List;

/**
 * 城市列表：importCitys为逗号分隔的热门城市
 */
public class CityInfoVo extends BaseVo {

    /**
     * Splitting this on commas yields the hot cities; for example "X,Y,Z" gives three entries. It
     * is null when absent, so check it before splitting.
     */
    private String importCitys;
    private City citys;

    public String getImportCitys() {
        return importCitys;
    }

    public void setImportCitys(String importCitys) {
        this.importCitys = importCitys;
    }

    public City getCitys() {
        return citys;
    }

    public void setCitys(City citys) {
        this.citys = citys;
    }

    /**
     * 按首字母分组的城市，字段名即JSON中的大写字母
     */
    public static class City {

        /**
         * City has private fields and no setters, so only reflection by field name can fill them.
         * Renaming a field leaves that letter null.
         */
        private List<String> A;
        private List<String> B;
        private List<String> C;
        private List<String> D;
        private List<String> E;
        private List<String> F;
        private List<String> G;
        private List<String> H;
        private List<String> I;
        private List<String> J;
        private List<String> K;
        private List<String> L;
        private List<String> M;
        private List<String> N;
        private List<String> O;
        private List<String> P;
        private List<String> Q;
        private List<String> R;
        private List<String> S;
        private List<String> T;
        private List<String> U;
        private List<String> V;
        private List<String> W;
        private List<String> X;
        private List<String> Y;
        private List<String> Z;

        /**
         * Each getter returns the stored list itself, or null for a letter with no cities. Callers
         * must null-check, and edits to the result change this object.
         */
        public List<String> getA() {
            return A;
        }

        public List<String> getB() {
            return B;
        }

        public List<String> getC() {
            return C;
        }

        public List<String> getD() {
            return D;
        }

        public List<String> getE() {
            return E;
        }

        public List<String> getF() {
            return F;
        }

        public List<String> getG() {
            return G;
        }

        public List<String> getH() {
            return H;
        }

        public List<String> getI() {
            return I;
        }

        public List<String> getJ() {
            return J;
        }

        public List<String> getK() {
            return K;
        }

        public List<String> getL() {
            return L;
        }

        public List<String> getM() {
            return M;
        }

        public List<String> getN() {
            return N;
        }

        public List<String> getO() {
            return O;
        }

        public List<String> getP() {
            return P;
        }

        public List<String> getQ() {
            return Q;
        }

        public List<String> getR() {
            return R;
        }

        public List<String> getS() {
            return S;
        }

        public List<String> getT() {
            return T;
        }

        public List<String> getU() {
            return U;
        }

        public List<String> getV() {
            return V;
        }

        public List<String> getW() {
            return W;
        }

        public List<String> getX() {
            return X;
        }

        public List<String> getY() {
            return Y;
        }

        public List<String> getZ() {
            return Z;
        }
    }

    /**
     * 列表中的一组城市：key为分组名（热门、更多或字母）
     */
    public static class CityVo {

        /**
         * Nothing here checks that keys are unique, so two groups may share a key.
         */
        private String key;
        private List<String> citys;

        /**
         * Stores the given list reference as it is, not a copy. A null key or null list is
         * accepted.
         */
        public CityVo(String key, List<String> citys) {
            this.key = key;
            this.citys = citys;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public List<String> getCitys() {
            return citys;
        }

        public void setCitys(List<String> citys) {
            this.citys = citys;
        }
    }
}
