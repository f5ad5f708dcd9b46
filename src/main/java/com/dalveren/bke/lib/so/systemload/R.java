package com.dalveren.bke.lib.so.systemload;

public final class R {
  private R() {}

  public static final class raw {
    public static final int so_encryption_algorithm_config;
    public static final int so_encryption_whitelist = 2131820551;
    
    static {
      so_encryption_algorithm_config = 2131820550;
    }
    private raw() {}
  }

}
