package systems.ixnovio.robotsns.model;

import com.raizlabs.android.dbflow.b.f;
import com.raizlabs.android.dbflow.b.h;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.d;
import com.raizlabs.android.dbflow.f.a.a.a_2;
import com.raizlabs.android.dbflow.f.a.a.b;
import com.raizlabs.android.dbflow.f.a.a.c;
import com.raizlabs.android.dbflow.f.a.m;
import com.raizlabs.android.dbflow.f.a.n;
import com.raizlabs.android.dbflow.f.a.p;
import com.raizlabs.android.dbflow.f.a.q;
import com.raizlabs.android.dbflow.structure.a.g;
import com.raizlabs.android.dbflow.structure.a.i;
import com.raizlabs.android.dbflow.structure.a.j;
import com.raizlabs.android.dbflow.structure.e;

import java.util.Date;

public final class RobotData_Table extends e<RobotData> {
  public static final b<String> robotId = new b(RobotData.class, "robotId");

  /**
   * The converter is fetched from the registered RobotData_Table each time it is needed, so
   * queries on this property use the same dateConverter as the adapter.
   */
  public static final c<Long,Date> premiumExpiresAt = new c(RobotData.class, "premiumExpiresAt", true,
      new c.a_2() {
        public h getTypeConverter(Class<?> dbClass
) {
          return ((RobotData_Table) FlowManager.f(dbClass
)).dateConverter;
        }
      });

  public static final b<Boolean> hidden = new b(RobotData.class, "hidden");

  public static final b<String> lastPurchasedProductIdentifier = new b(RobotData.class, "lastPurchasedProductIdentifier");

  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{robotId,premiumExpiresAt,hidden,lastPurchasedProductIdentifier};

  private final f dateConverter;

  public RobotData_Table(d holder, com.raizlabs.android.dbflow.config.c databaseDefinition) {
    super(databaseDefinition);
    // This is the holder's converter for Date. Both bind methods and loadFromCursor depend on it
    // for premiumExpiresAt.
    dateConverter = (f) holder.a(Date.class);
  }

  public final Class<RobotData> getModelClass() {
    return RobotData.class;
  }

  public final String getTableName() {
    return "`robot_data`";
  }

  public final RobotData newInstance() {
    return new RobotData();
  }

  /**
   * pos shifts every index: with pos 0 the values fill placeholders 1–4. A null premiumExpiresAt
   * is bound as null without calling the converter. hidden is stored as 1 or 0.
   */
  public final void bindToInsertStatement(g statement, RobotData model, int pos) {
    if(model.robotId != null) statement.a(pos + 1, model.robotId); else statement.a(pos + 1, "");
    statement.a(pos + 2, model.getPremiumExpiresAt() != null?dateConverter.a(model.getPremiumExpiresAt()):null);
    statement.a(pos + 3, model.getHidden()?1L:0L);
    statement.b(pos + 4, model.getLastPurchasedProductIdentifier());
  }

  public final void bindToUpdateStatement(g statement, RobotData model) {
    if(model.robotId != null) statement.a(1, model.robotId); else statement.a(1, "");
    statement.a(2, model.getPremiumExpiresAt() != null?dateConverter.a(model.getPremiumExpiresAt()):null);
    statement.a(3, model.getHidden()?1L:0L);
    statement.b(4, model.getLastPurchasedProductIdentifier());
    // The fifth placeholder is the WHERE key. It repeats the robotId bound at 1, with "" for null,
    // so the row is matched by its current robotId.
    if(model.robotId != null) statement.a(5, model.robotId); else statement.a(5, "");
  }

  public final String getCompiledStatementQuery() {
    return "INSERT INTO `robot_data`(`robotId`,`premiumExpiresAt`,`hidden`,`lastPurchasedProductIdentifier`) VALUES (?,?,?,?)";
  }

  public final String getUpdateStatementQuery() {
    return "UPDATE `robot_data` SET `robotId`=?,`premiumExpiresAt`=?,`hidden`=?,`lastPurchasedProductIdentifier`=? WHERE `robotId`=?";
  }

  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `robot_data`(`robotId` TEXT, `premiumExpiresAt` TEXT, `hidden` INTEGER, `lastPurchasedProductIdentifier` TEXT, PRIMARY KEY(`robotId`))";
  }

  public final void loadFromCursor(j cursor, RobotData model) {
    model.robotId = cursor.a("robotId", "");
    // A missing column (-1) and a NULL value both hand the converter null, so the model gets
    // whatever the converter returns for null. A stored value is read as a long before conversion.
    int index_premiumExpiresAt = cursor.getColumnIndex("premiumExpiresAt");
    if(index_premiumExpiresAt != -1 && !cursor.isNull(index_premiumExpiresAt)) {
      model.setPremiumExpiresAt(dateConverter.a(Long.valueOf(cursor.getLong(index_premiumExpiresAt))));
    } else {
      model.setPremiumExpiresAt(dateConverter.a((Long)null));
    }

    // A missing or NULL hidden column loads as false, matching the 0 written for false.
    int index_hidden = cursor.getColumnIndex("hidden");
    if(index_hidden != -1 && !cursor.isNull(index_hidden)) {
      model.setHidden(cursor.f(index_hidden));
    } else {
      model.setHidden(false);
    }

    model.setLastPurchasedProductIdentifier(cursor.a("lastPurchasedProductIdentifier"));
  }

  public final boolean exists(RobotData model, i wrapper) {
    return q.b().a(RobotData.class).a(new p[]{this.getPrimaryConditionClause(model)}).c(wrapper);
  }

  public final n getPrimaryConditionClause(RobotData model) {
    n clause = n.h();
    clause.a((m<String>) ((b) robotId).a((Object) model.robotId));
    return clause;
  }
}
