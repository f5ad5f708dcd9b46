/*
 * Plain mutable data model for an update response. The top level holds a message, a version, a
 * return code and update times, plus a DataBean and a list of BundlesBean entries. DataBean
 * describes archive variants and per-bundle dependencies; BundlesBean entries carry per-density
 * archive URLs and checksums. Setters store the given reference without copying or validating it,
 * so caller and model share the same lists and beans. BundleZipBean is the only type here that
 * overrides equals and hashCode.
 */
package com.dalveren.bke.lib.react.update;

import java.util.List;
import java.util.Objects;

public class Manifest {
    private String    msg;
    private String    version;
    private String     updated_at;
    /**
     * Both ints default to 0 when never set; ReactUpdateConstant.SUCCESS is also 0 and RET is the
     * string "ret". As an int, updated_ts holds at most 2147483647, which fits a seconds-based
     * time but not a milliseconds-based one.
     */
    private int    ret,updated_ts;
    /**
     * Null until setData is called; nothing here creates a default DataBean.
     */
    private DataBean                  data;
    /**
     * Null until setBundles is called; getBundles hands back this same list, so changes made
     * through it show up here.
     */
    private List<BundlesBean>         bundles;

    public List<BundlesBean> getBundles(){
        return bundles;
    }

    public DataBean getData(){
        return data;
    }

    public String getMsg(){
        return msg;
    }

    public int getRet(){
        return ret;
    }

    public String getUpdated_at(){
        return updated_at;
    }

    public int getUpdated_ts(){
        return updated_ts;
    }

    public String getVersion(){
        return version;
    }

    public void setBundles(final List<BundlesBean> bundles){
        this.bundles = bundles;
    }

    public void setData(final DataBean data){
        this.data = data;
    }

    public void setMsg(final String msg){
        this.msg = msg;
    }

    public void setRet(final int ret){
        this.ret = ret;
    }

    public void setUpdated_at(final String updated_at){
        this.updated_at = updated_at;
    }

    public void setUpdated_ts(final int updated_ts){
        this.updated_ts = updated_ts;
    }

    public void setVersion(final String version){
        this.version = version;
    }

    /**
     * Describes one named bundle with a url and an assets base url. It has a zip url in a default
     * variant and mdpi, xhdpi and xxhdpi variants, and a matching set of imagre_zip_url variants.
     * It also carries md5 and zip_md5 checksums and two untyped lists.
     */
    public static class BundlesBean{
        private            String imagre_zip_url_mdpi;
        private            String zip_url_mdpi;
        private            String zip_url_xhdpi;
        private            String md5;
        private            String imagre_zip_url_xxhdpi;
        private            String name;
        private            String zip_md5;
        private            String zip_url_xxhdpi;
        private            String zip_url;
        private            String imagre_zip_url_xhdpi;
        private            String assets_base_url;
        private            String url;
        /**
         * Wildcard lists accept only null through add, so code that builds them creates a typed
         * list first and passes it to the setter; elements read back are Object.
         */
        private            List<?> assets;
        private            List<?> strings;

        public List<?> getAssets(){
            return assets;
        }

        public String getAssets_base_url(){
            return assets_base_url;
        }

        public String getImagre_zip_url_mdpi(){
            return imagre_zip_url_mdpi;
        }

        public String getImagre_zip_url_xhdpi(){
            return imagre_zip_url_xhdpi;
        }

        public String getImagre_zip_url_xxhdpi(){
            return imagre_zip_url_xxhdpi;
        }

        public String getMd5(){
            return md5;
        }

        public String getName(){
            return name;
        }

        public List<?> getStrings(){
            return strings;
        }

        public String getUrl(){
            return url;
        }

        public String getZip_md5(){
            return zip_md5;
        }

        public String getZip_url(){
            return zip_url;
        }

        public String getZip_url_mdpi(){
            return zip_url_mdpi;
        }

        public String getZip_url_xhdpi(){
            return zip_url_xhdpi;
        }

        public String getZip_url_xxhdpi(){
            return zip_url_xxhdpi;
        }

        public void setAssets(final List<?> assets){
            this.assets = assets;
        }

        public void setAssets_base_url(final String assets_base_url){
            this.assets_base_url = assets_base_url;
        }

        public void setImagre_zip_url_mdpi(final String imagre_zip_url_mdpi){
            this.imagre_zip_url_mdpi = imagre_zip_url_mdpi;
        }

        public void setImagre_zip_url_xhdpi(final String imagre_zip_url_xhdpi){
            this.imagre_zip_url_xhdpi = imagre_zip_url_xhdpi;
        }

        public void setImagre_zip_url_xxhdpi(final String imagre_zip_url_xxhdpi){
            this.imagre_zip_url_xxhdpi = imagre_zip_url_xxhdpi;
        }

        public void setMd5(final String md5){
            this.md5 = md5;
        }

        public void setName(final String name){
            this.name = name;
        }

        public void setStrings(final List<?> strings){
            this.strings = strings;
        }

        public void setUrl(final String url){
            this.url = url;
        }

        public void setZip_md5(final String zip_md5){
            this.zip_md5 = zip_md5;
        }

        public void setZip_url(final String zip_url){
            this.zip_url = zip_url;
        }

        public void setZip_url_mdpi(final String zip_url_mdpi){
            this.zip_url_mdpi = zip_url_mdpi;
        }

        public void setZip_url_xhdpi(final String zip_url_xhdpi){
            this.zip_url_xhdpi = zip_url_xhdpi;
        }

        public void setZip_url_xxhdpi(final String zip_url_xxhdpi){
            this.zip_url_xxhdpi = zip_url_xxhdpi;
        }
    }

    /**
     * Describes one archive set: three BundleZipBean variants (bundle_zip, bundle_zip_2x,
     * bundle_zip_3x), an untyped bundle_zip_all, two boolean flags, a version string and
     * per-bundle dependency lists.
     */
    public static class DataBean{
        private BundleZipBean                             bundle_zip;
        private BundleZipBean                             bundle_zip_2x;
        private BundleZipBean                             bundle_zip_3x;
        /**
         * Declared as Object, so a reader has to check its runtime type before casting.
         */
        private Object                                    bundle_zip_all;
        /**
         * Both flags default to false; forceUpdate is read through forceUpdate() and has no setter
         * in this class.
         */
        private boolean                                   diff_patch, forceUpdate;
        private String                                    version;
        private List<BundleDependencies> all_dependencies;

        /**
         * Named without an is or get prefix, unlike isDiff_patch, so tools that look for
         * bean-style accessors will not see it as one.
         */
        public boolean forceUpdate(){
            return forceUpdate;
        }

        public List<BundleDependencies> getAll_dependencies(){
            return all_dependencies;
        }

        public BundleZipBean getBundle_zip(){
            return bundle_zip;
        }

        public BundleZipBean getBundle_zip_2x(){
            return bundle_zip_2x;
        }

        public BundleZipBean getBundle_zip_3x(){
            return bundle_zip_3x;
        }

        public Object getBundle_zip_all(){
            return bundle_zip_all;
        }

        public String getVersion(){
            return version;
        }

        public boolean isDiff_patch(){
            return diff_patch;
        }

        public void setAll_dependencies(final List<BundleDependencies> all_dependencies){
            this.all_dependencies = all_dependencies;
        }

        public void setBundle_zip(final BundleZipBean bundle_zip){
            this.bundle_zip = bundle_zip;
        }

        public void setBundle_zip_2x(final BundleZipBean bundle_zip_2x){
            this.bundle_zip_2x = bundle_zip_2x;
        }

        public void setBundle_zip_3x(final BundleZipBean bundle_zip_3x){
            this.bundle_zip_3x = bundle_zip_3x;
        }

        public void setBundle_zip_all(final Object bundle_zip_all){
            this.bundle_zip_all = bundle_zip_all;
        }

        public void setDiff_patch(final boolean diff_patch){
            this.diff_patch = diff_patch;
        }

        public void setVersion(final String version){
            this.version = version;
        }


        /**
         * Pairs one bundle name with the names of the bundles it lists as dependencies; either
         * field may be null if never set.
         */
        public static class BundleDependencies{
            private String       bundle_name;
            private List<String> dependencies;

            public String getBundle_name(){
                return bundle_name;
            }

            public List<String> getDependencies(){
                return dependencies;
            }

            public void setBundle_name(final String bundle_name){
                this.bundle_name = bundle_name;
            }

            public void setDependencies(final List<String> dependencies){
                this.dependencies = dependencies;
            }
        }


        /**
         * Describes one downloadable archive: url, etag, zipKey, a signature and three checksums
         * (md5, allFilesMd5, finalFileMd5).
         */
        public static class BundleZipBean{
            private String allFilesMd5;
            private String md5;
            private String finalFileMd5;
            private String signature;
            private String zipKey;
            private String url;
            /**
             * Public as well as having accessors, so it can be written directly; it takes part in
             * equals and hashCode like the private fields.
             */
            public       String etag;

            /**
             * Compares url, md5, signature, zipKey, allFilesMd5 and etag with null-safe
             * Objects.equals. finalFileMd5 is left out, so two beans that differ only in
             * finalFileMd5 are equal. getClass must match exactly, so a subclass instance never
             * equals a plain BundleZipBean.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                BundleZipBean that = (BundleZipBean) o;
                return Objects.equals(url, that.url) &&
                        Objects.equals(md5, that.md5) &&
                        Objects.equals(signature, that.signature) &&
                        Objects.equals(zipKey, that.zipKey)&&
                        Objects.equals(allFilesMd5, that.allFilesMd5)&&
                        Objects.equals(etag, that.etag);
            }

            public String getAllFilesMd5() {
                return allFilesMd5;
            }

            public String getEtag() {
                return etag;
            }

            /**
             * Stored and exposed, but ignored by both equals and hashCode.
             */
            public String getFinalFileMd5() {
                return finalFileMd5;
            }

            public String getMd5() {
                return md5;
            }

            /**
             * Reads the single signature field; the plural name still returns one string.
             */
            public String getSignatures() {
                return signature;
            }

            public String getUrl(){
                return url;
            }

            public String getZipKey() {
                return zipKey;
            }

            /**
             * Hashes the same six fields that equals compares, so equal beans always get equal
             * hashes. Every field is mutable, so changing one after the bean is stored as a
             * HashMap key or HashSet element changes its hash and the collection can no longer
             * find it.
             */
            @Override
            public int hashCode() {
                return Objects.hash(url, md5, etag, signature, zipKey, allFilesMd5);
            }

            public void setAllFilesMd5(final String allFilesMd5) {
                this.allFilesMd5 = allFilesMd5;
            }

            public void setEtag(final String etag) {
                this.etag = etag;
            }

            public void setFinalFileMd5(final String finalFileMd5) {
                this.finalFileMd5 = finalFileMd5;
            }

            public void setMd5(final String md5) {
                this.md5 = md5;
            }

            /**
             * Writes the single signature field that getSignatures reads and equals compares.
             */
            public void setSignatures(final String signature) {
                this.signature = signature;
            }

            public void setUrl(final String url) {
                this.url = url;
            }

            public void setZipKey(final String zipKey) {
                this.zipKey = zipKey;
            }
        }
    }
}
