/*
 * Declares the score feature's data operations: storing a calculated score, reading scores for a
 * date, and reading ten classification and training tables as lists of Secure records. On top of
 * these it inherits the phone-model, app-list and Bluetooth feature operations.
 */
package net.torrerio.sdk.hybrid_core_data.vskor;

import java.util.List;

import net.torrerio.sdk.hybrid_core_data.vskor.calculation.CalculatedVSkor;
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureConfidenceLevel;
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureFenceDataPointCount;
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureFenceStDev;
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureFenceStDevLow;
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureFenceVSkor;
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureRiskCategory;
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureScoreClassification;
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureTrainAppDataPoints;
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureTrainBLDataPoints;
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureTrainPhoneModelDataPoints;
import net.torrerio.sdk.hybrid_core_data.vskor.features.AppListFeature;
import net.torrerio.sdk.hybrid_core_data.vskor.features.BLFeature;
import net.torrerio.sdk.hybrid_core_data.vskor.features.PhoneModelFeature;

public interface VSkorRepo extends PhoneModelFeature, AppListFeature, BLFeature {
   /**
    * Reports the outcome as a boolean; the interface itself gives no detail on why a save failed.
    */
   boolean saveVSkor(CalculatedVSkor calculatedVSkor);

   /**
    * The date is passed as a string, so callers must use the stored format; the list form allows
    * several scores for one day, or none.
    */
   List<CalculatedVSkor> readVSkor(String today);

   /**
    * Each readAll method returns a whole table as a list, with no filter or paging.
    */
   List<SecureConfidenceLevel> readAllSecureConfidenceLevel();

   List<SecureFenceDataPointCount> readAllSecureFenceDataPointCount();

   List<SecureFenceStDev> readAllSecureFenceStDev();

   List<SecureFenceStDevLow> readAllSecureFenceStDevLow();

   List<SecureFenceVSkor> readAllSecureFenceVScore();

   List<SecureScoreClassification> readAllSecureScoreClassification();

   List<SecureRiskCategory> readAllSecureRiskCategory();

   List<SecureTrainAppDataPoints> readAllSecureTrainAppDataPoints();

   List<SecureTrainBLDataPoints> readAllSecureTrainBLDataPoints();

   List<SecureTrainPhoneModelDataPoints> readAllSecureTrainPhoneModelDataPoints();
}
