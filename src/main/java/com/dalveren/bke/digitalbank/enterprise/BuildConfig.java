package com.dalveren.bke.digitalbank.enterprise;

public final class BuildConfig {
  public static final boolean LOGGING_ENABLED = true;
  public static final boolean STRICT_MODE = false;
  public static final String APPLICATION_ID = "ph.seabank.seabank";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "External";
  public static final String FLAVOR_FULL_NAME = "phExternal";
  public static final String FLAVOR_SUFFIX = "";
  public static final int BUILD_NUMBER = 215;
  public static final String BUILD_ID = "63";
  public static final int REVISION = 0;
  public static final String LIBRARY_VERSION = "0.63.3.1-SNAPSHOT";
  public static final String VERSION_NAME = "2.51.0";
  public static final int VERSION_CODE = 25100;
  public static final String BUNDLE_MANIFEST = "[{'bundle_name':'core','version':'2.51.0','all_files_md5':'8aadc3d44fd478870d07279607f26e61'},{'bundle_name':'common','version':'2.51.0','all_files_md5':'ac4e1eaf648dc2b5e11983fe2874104d'},{'bundle_name':'tabs','version':'2.51.0','all_files_md5':'da95c9849b05f6f93679e4e22dc3b08b'},{'bundle_name':'ekyc','version':'2.51.0','all_files_md5':'9a92e2661ed1fccd9a3858797342dab9'},{'bundle_name':'transfer','version':'2.51.0','all_files_md5':'53f07c31c1f7ce24a066f20c4df4f7d1'},{'bundle_name':'dp','version':'2.51.0','all_files_md5':'23666d2ad89bdd38227cc0a80f4f1d72'},{'bundle_name':'transaction','version':'2.51.0','all_files_md5':'06d50693d4d9de6d581953bd6c8d50ce'},{'bundle_name':'deposit','version':'2.51.0','all_files_md5':'6376dfbed2c855d495ed3baa076a6a36'},{'bundle_name':'qr','version':'2.51.0','all_files_md5':'b7d2f86c40f66cf0781af72bb1c210b0'},{'bundle_name':'me','version':'2.51.0','all_files_md5':'24c8e4b82e274fa4c67766f92f4baf45'},{'bundle_name':'card','version':'2.51.0','all_files_md5':'ab1dfe6a585eb296f630dcdfb8197bcc'},{'bundle_name':'loan','version':'2.51.0','all_files_md5':'e0dc6dee1e5f1fedb0d89b74af0314ac'}]";
  public static final String APP_UUID = "69cef93c-bc5f-4c7d-aac1-f9466929dd4c";
  public static final String PLAY_STORE_NAME = "Google";
  public static final String[] MODULE_NAMES = { "app", "app_spi", "biz_debug", "biz_react" };
  public static final int SCHEMA_VERSION = 1;
  public static final String COUNTRY_CODE = "ph";
}
