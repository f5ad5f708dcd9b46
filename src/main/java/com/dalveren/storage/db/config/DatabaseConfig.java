/*
 * Carries the database name from a Builder to DatabaseManager.init. If setName is never called,
 * the name stays null and is passed on as null.
 */
package com.dalveren.storage.db.config;

public class DatabaseConfig {

  public String getDatabaseName(){
    return this.databaseName;
  }

  private DatabaseConfig(Builder builder) {
    this.databaseName = builder.name;
  }

  private String databaseName;

  public static final class Builder {

    private String name;

    public DatabaseConfig build() {
      return new DatabaseConfig(this);
    }

    public Builder setName(String name) {
      this.name = name;
      return this;
    }
  }

}
