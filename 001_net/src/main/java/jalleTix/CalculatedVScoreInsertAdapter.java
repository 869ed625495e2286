/*
 * Binds a CalculatedVScore into an INSERT on calculated_vscore, mapping its id and four text
 * fields to the five placeholders in column order.
 */
package jalleTix;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import net.torrerio.sdk.hybrid_core_data.vskor.entities.CalculatedVScore;

public final class CalculatedVScoreInsertAdapter extends EntityInsertionAdapter<CalculatedVScore> {
  public CalculatedVScoreInsertAdapter(RoomDatabase database) {
    super(database);
  }

  // An id of 0 is stored as NULL so that SQLite assigns a new row id.
  @Override()
  public final String createQuery() {
    return "INSERT INTO `calculated_vscore` (`id`,`score`,`confidenceLevel`,`riskCategory`,`logDate`) VALUES (nullif(?, 0),?,?,?,?)";
  }

  @Override()
  public final void bind(SupportSQLiteStatement statement, CalculatedVScore entity) {
    // The id is bound as given, so a nonzero id such as 7 is written as 7 and the caller chooses
    // that row's key.
    statement.bindLong(1, entity.getId());
    // A null text field is bound as SQL NULL; the same pattern covers placeholders 2 to 5.
    if (entity.getScore() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getScore());
    }
    if (entity.getConfidenceLevel() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getConfidenceLevel());
    }
    if (entity.getRiskCategory() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getRiskCategory());
    }
    if (entity.getLogDate() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getLogDate());
    }
  }
}
