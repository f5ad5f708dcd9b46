/*
 * A lazily created singleton that holds the DatabaseOperator the app uses. init must run before
 * anything else: it picks the given operator or falls back to the DatabaseOperatorImpl singleton,
 * then opens the database named by the config. Before init, helper is null, so getTableNames
 * throws NullPointerException.
 */
package com.dalveren.storage.db;

import android.content.Context;

import com.dalveren.storage.db.config.DatabaseConfig;
import com.dalveren.storage.db.impl.DatabaseOperatorImpl;

import java.util.List;

public class DatabaseManager {

  private DatabaseOperator helper;

  private static volatile DatabaseManager instance;

  private DatabaseManager() {
  }

  public static DatabaseManager getInstance() {
    if (instance == null) {
      synchronized (DatabaseManager.class) {
        if (instance == null) {
          instance = new DatabaseManager();
        }
      }
    }
    return instance;
  }

  public List<String> getTableNames() {
    return helper.getTableNames();
  }

  public DatabaseOperator getHelper() {
    return helper;
  }

  /**
   * A null config throws NullPointerException when its name is read. Calling init again replaces
   * the held operator and runs the chosen operator's init again.
   */
  public void init(Context context, DatabaseOperator operator, DatabaseConfig config) {
    if (operator != null) {
      this.helper = operator;
    } else {
      helper = DatabaseOperatorImpl.getInstance();
    }
    helper.init(context, config.getDatabaseName());
  }
}
