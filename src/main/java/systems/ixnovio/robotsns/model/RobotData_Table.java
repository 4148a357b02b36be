/*
 * Maps RobotData objects to the robot_data table for DBFlow, keyed by robotId, with a premium
 * expiry date, a hidden flag and the last purchased product identifier. The date passes through a
 * DateConverter taken from the database holder at construction. The bind methods turn a Date into
 * a number with getDBValue, and loadFromCursor turns the stored long back with getModelValue.
 * hidden is written as 1 or 0 and read back as a boolean. Updates and exists find the row by the
 * robotId value.
 */
package systems.ixnovio.robotsns.model;

import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Date;

public final class RobotData_Table extends ModelAdapter<RobotData> {
  public static final Property<String> robotId = new Property(RobotData.class, "robotId");

  /**
   * The converter getter looks up the RobotData_Table instance through FlowManager and returns its
   * dateConverter, so the property shares the adapter's converter instead of holding its own.
   */
  public static final TypeConvertedProperty<Long,Date> premiumExpiresAt = new TypeConvertedProperty(RobotData.class, "premiumExpiresAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        public TypeConverter getTypeConverter(Class<?> dbClass
) {
          return ((RobotData_Table) FlowManager.getInstanceAdapter(dbClass
)).dateConverter;
        }
      });

  public static final Property<Boolean> hidden = new Property(RobotData.class, "hidden");

  public static final Property<String> lastPurchasedProductIdentifier = new Property(RobotData.class, "lastPurchasedProductIdentifier");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{robotId,premiumExpiresAt,hidden,lastPurchasedProductIdentifier};

  /**
   * Set once in the constructor from the holder's converter for Date; the cast throws unless that
   * converter is a DateConverter.
   */
  private final DateConverter dateConverter;

  public RobotData_Table(DatabaseHolder holder, com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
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
   * With pos 0 the four values fill placeholders 1–4. A null robotId is bound as "", and a null
   * expiry date or last product identifier is bound as SQL NULL. hidden true becomes 1 and false
   * becomes 0.
   */
  public final void bindToInsertStatement(DatabaseStatement statement, RobotData model, int pos) {
    if(model.robotId != null) statement.bindString(pos + 1, model.robotId); else statement.bindString(pos + 1, "");
    statement.bindNumberOrNull(pos + 2, model.getPremiumExpiresAt() != null?dateConverter.getDBValue(model.getPremiumExpiresAt()):null);
    statement.bindLong(pos + 3, model.getHidden()?1L:0L);
    statement.bindStringOrNull(pos + 4, model.getLastPurchasedProductIdentifier());
  }

  /**
   * Binds the insert's four values at fixed positions 1–4, plus robotId again at 5 for the WHERE
   * clause. The target row is therefore the one whose key equals the model's current robotId.
   */
  public final void bindToUpdateStatement(DatabaseStatement statement, RobotData model) {
    if(model.robotId != null) statement.bindString(1, model.robotId); else statement.bindString(1, "");
    statement.bindNumberOrNull(2, model.getPremiumExpiresAt() != null?dateConverter.getDBValue(model.getPremiumExpiresAt()):null);
    statement.bindLong(3, model.getHidden()?1L:0L);
    statement.bindStringOrNull(4, model.getLastPurchasedProductIdentifier());
    if(model.robotId != null) statement.bindString(5, model.robotId); else statement.bindString(5, "");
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

  /**
   * Each field handles a missing value its own way: robotId falls back to "", while the expiry and
   * hidden checks below test for an absent column (index -1) or SQL NULL.
   */
  public final void loadFromCursor(FlowCursor cursor, RobotData model) {
    model.robotId = cursor.getStringOrDefault("robotId", "");
    int index_premiumExpiresAt = cursor.getColumnIndex("premiumExpiresAt");
    if(index_premiumExpiresAt != -1 && !cursor.isNull(index_premiumExpiresAt)) {
      // The stored long goes back through the converter, the reverse of getDBValue in the bind
      // methods.
      model.setPremiumExpiresAt(dateConverter.getModelValue(Long.valueOf(cursor.getLong(index_premiumExpiresAt))));
    } else {
      // An absent or NULL expiry passes a null Long to the converter, and its result goes to the
      // setter.
      model.setPremiumExpiresAt(dateConverter.getModelValue((Long)null));
    }

    int index_hidden = cursor.getColumnIndex("hidden");
    if(index_hidden != -1 && !cursor.isNull(index_hidden)) {
      model.setHidden(cursor.getBoolean(index_hidden));
    } else {
      // An absent or NULL hidden column reads as not hidden.
      model.setHidden(false);
    }

    model.setLastPurchasedProductIdentifier(cursor.getStringOrDefault("lastPurchasedProductIdentifier"));
  }

  public final boolean exists(RobotData model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(RobotData.class).where(new SQLOperator[]{this.getPrimaryConditionClause(model)}).hasData(wrapper);
  }

  /**
   * Matches on robotId alone, the table's primary key; exists uses it as its count condition.
   */
  public final OperatorGroup getPrimaryConditionClause(RobotData model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and((Operator<String>) ((Property) robotId).eq((Object) model.robotId));
    return clause;
  }
}
