/*
 * Holds one transaction record in 53 public, mutable fields, built by the full constructor or by
 * the int constructor that fills in defaults. The full constructor stores each argument as given,
 * without copies. Value setters replace a field with their argument, while the no-argument setters
 * such as setTxCU and setMan can only switch a flag on. equals, hashCode and toString each cover
 * every field. Any field change, by setter or by direct write, can therefore alter the hash of an
 * object already held in a hash-based collection.
 */
package app.cardreader;

import java.util.Date;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;

public final class Transaction {
    /**
     * hashCode calls hashCode on this and every other reference field except txComment without a
     * null check. Assigning null to one of them directly makes hashCode throw
     * NullPointerException.
     */
    public String cdRawNo;
    public int txNo;
    public int txID;
    public int txCUType;
    public int txCUSubtype;
    public int txTUType;
    public int txTUSubtype;
    public int txECType;
    /**
     * txCarrier has both a setter and a getter.
     */
    public int txCarrier;
    /**
     * The three result lists are raw Lists. equals compares them with List.equals, element by
     * element. getTxCUResult and getTxTUResult hand out the stored list itself; txECResult has no
     * getter.
     */
    public List txCUResult;
    public List txTUResult;
    public List txECResult;
    /**
     * txTitle is read through getTxTitle, but no setter changes it.
     */
    public String txTitle;
    public int txAmount;
    /**
     * txBalance has no getter or setter, so it is read and written only through the field or the
     * constructor.
     */
    public int txBalance;
    /**
     * The Date is stored as passed. A caller who later calls setTime on the same object changes
     * this transaction's date and hash.
     */
    public Date txDate;
    public int relYear;
    /**
     * txCUPOS and txTUPOS are Strings with getters but no setters.
     */
    public String txCUPOS;
    public String txTUPOS;
    public int txCUCity;
    public int txTUCity;
    public int txSFI;
    /**
     * Methods of this class can only turn on txCU and the other flags with no-argument setters:
     * txCUTopUp, txCUForeign, txTU, txTU18, txTUTopUp, txTrip, txYCT, isMan and isCurrentStart.
     * Clearing one of them takes a direct field write.
     */
    public boolean txCU;
    public boolean txCUTopUp;
    public boolean txCUForeign;
    public boolean txTU;
    public boolean txTU18;
    public boolean txTUTopUp;
    /**
     * txEC, txTrip2, isTransfer, isFree, isNight, isDawn, isNew, isTravel and txUserChanged have
     * no setter. They keep their constructor value unless the field is written.
     */
    public boolean txEC;
    public boolean txTrip;
    public boolean txTrip2;
    public boolean txYCT;
    /**
     * txLine has a getter but no setter.
     */
    public String txLine;
    public boolean isOn;
    public boolean isOff;
    public boolean isTransfer;
    public boolean isMan;
    public boolean isFree;
    public boolean isDiscount;
    public boolean isTravel;
    public boolean isNight;
    public boolean isDawn;
    public boolean isNew;
    public boolean isFinished;
    public boolean isCurrentStart;
    /**
     * txComment is the only field whose null is handled by every method here: equals goes through
     * areEqual, hashCode uses 0 and toString prints "null". Because "".hashCode() is also 0, a
     * null comment and an empty one give the same hash but are not equal.
     */
    public String txComment;
    public boolean txUserChanged;
    /**
     * Each p1 value has a setter, but only p1CU has a getter.
     */
    public int p1CU;
    public int p1CUTopUp;
    public int p1CUForeign;
    public int p1TU;
    public int p1TU18;
    public int p1TUTopUp;

    /**
     * Parameters are taken by position in field order. The int constructor passes positional
     * literals, so adding or moving a parameter means updating that call too.
     */
    public Transaction(String cdRawNo, int txNo, int txID, int txCUType, int txCUSubtype, int txTUType,
            int txTUSubtype, int txECType, int txCarrier, List txCUResult, List txTUResult, List txECResult,
            String txTitle, int txAmount, int txBalance, Date txDate, int relYear, String txCUPOS, String txTUPOS,
            int txCUCity, int txTUCity, int txSFI, boolean txCU, boolean txCUTopUp, boolean txCUForeign,
            boolean txTU, boolean txTU18, boolean txTUTopUp, boolean txEC, boolean txTrip, boolean txTrip2,
            boolean txYCT, String txLine, boolean isOn, boolean isOff, boolean isTransfer, boolean isMan,
            boolean isFree, boolean isDiscount, boolean isTravel, boolean isNight, boolean isDawn, boolean isNew,
            boolean isFinished, boolean isCurrentStart, String txComment, boolean txUserChanged, int p1CU,
            int p1CUTopUp, int p1CUForeign, int p1TU, int p1TU18, int p1TUTopUp) {
        // All string and list fields except txComment are passed to Intrinsics.checkNotNullParameter before being stored.
        Intrinsics.checkNotNullParameter(cdRawNo, "cdRawNo");
        Intrinsics.checkNotNullParameter(txCUResult, "txCUResult");
        Intrinsics.checkNotNullParameter(txTUResult, "txTUResult");
        Intrinsics.checkNotNullParameter(txECResult, "txECResult");
        Intrinsics.checkNotNullParameter(txTitle, "txTitle");
        Intrinsics.checkNotNullParameter(txDate, "txDate");
        Intrinsics.checkNotNullParameter(txCUPOS, "txCUPOS");
        Intrinsics.checkNotNullParameter(txTUPOS, "txTUPOS");
        Intrinsics.checkNotNullParameter(txLine, "txLine");
        this.cdRawNo = cdRawNo;
        this.txNo = txNo;
        this.txID = txID;
        this.txCUType = txCUType;
        this.txCUSubtype = txCUSubtype;
        this.txTUType = txTUType;
        this.txTUSubtype = txTUSubtype;
        this.txECType = txECType;
        this.txCarrier = txCarrier;
        this.txCUResult = txCUResult;
        this.txTUResult = txTUResult;
        this.txECResult = txECResult;
        this.txTitle = txTitle;
        this.txAmount = txAmount;
        this.txBalance = txBalance;
        this.txDate = txDate;
        this.relYear = relYear;
        this.txCUPOS = txCUPOS;
        this.txTUPOS = txTUPOS;
        this.txCUCity = txCUCity;
        this.txTUCity = txTUCity;
        this.txSFI = txSFI;
        this.txCU = txCU;
        this.txCUTopUp = txCUTopUp;
        this.txCUForeign = txCUForeign;
        this.txTU = txTU;
        this.txTU18 = txTU18;
        this.txTUTopUp = txTUTopUp;
        this.txEC = txEC;
        this.txTrip = txTrip;
        this.txTrip2 = txTrip2;
        this.txYCT = txYCT;
        this.txLine = txLine;
        this.isOn = isOn;
        this.isOff = isOff;
        this.isTransfer = isTransfer;
        this.isMan = isMan;
        this.isFree = isFree;
        this.isDiscount = isDiscount;
        this.isTravel = isTravel;
        this.isNight = isNight;
        this.isDawn = isDawn;
        this.isNew = isNew;
        this.isFinished = isFinished;
        this.isCurrentStart = isCurrentStart;
        this.txComment = txComment;
        this.txUserChanged = txUserChanged;
        this.p1CU = p1CU;
        this.p1CUTopUp = p1CUTopUp;
        this.p1CUForeign = p1CUForeign;
        this.p1TU = p1TU;
        this.p1TU18 = p1TU18;
        this.p1TUTopUp = p1TUTopUp;
    }

    /**
     * setDiscount, setFinished, setOff and setOn are the only flag setters that take a value, so
     * they alone can clear a flag.
     */
    public final void setDiscount(boolean isDiscount) {
        this.isDiscount = isDiscount;
    }

    public final void setFinished(boolean isFinished) {
        this.isFinished = isFinished;
    }

    public final void setMan() {
        this.isMan = true;
    }

    public final void setOff(boolean isOff) {
        this.isOff = isOff;
    }

    public final void setOn(boolean isOn) {
        this.isOn = isOn;
    }

    public final void setP1CU(int p1CU) {
        this.p1CU = p1CU;
    }

    public final void setP1CUForeign(int p1CUForeign) {
        this.p1CUForeign = p1CUForeign;
    }

    public final void setP1CUTopUp(int p1CUTopUp) {
        this.p1CUTopUp = p1CUTopUp;
    }

    public final void setP1TU(int p1TU) {
        this.p1TU = p1TU;
    }

    public final void setP1TU18(int p1TU18) {
        this.p1TU18 = p1TU18;
    }

    public final void setP1TUTopUp(int p1TUTopUp) {
        this.p1TUTopUp = p1TUTopUp;
    }

    public final void setTxCU() {
        this.txCU = true;
    }

    /**
     * setTxCUCity and setTxTUCity replace the stored int without any range check.
     */
    public final void setTxCUCity(int txCUCity) {
        this.txCUCity = txCUCity;
    }

    public final void setTxCUForeign() {
        this.txCUForeign = true;
    }

    public final void setTxCUTopUp() {
        this.txCUTopUp = true;
    }

    /**
     * There are type setters for txCUType and txTUType and a subtype setter for txTUSubtype only.
     * txCUSubtype and txECType change only through the constructor or the field.
     */
    public final void setTxCUType(int txCUType) {
        this.txCUType = txCUType;
    }

    public final void setTxCarrier(int txCarrier) {
        this.txCarrier = txCarrier;
    }

    public final void setTxDate(Date date) {
        // This is the only setter that passes its argument to Intrinsics.checkNotNullParameter, matching how the
        // constructor treats txDate.
        Intrinsics.checkNotNullParameter(date, "<set-?>");
        this.txDate = date;
    }

    /**
     * setTxNo replaces txNo; txID has no setter and keeps its constructor value.
     */
    public final void setTxNo(int txNo) {
        this.txNo = txNo;
    }

    public final void setTxSFI(int txSFI) {
        this.txSFI = txSFI;
    }

    public final void setTxTU() {
        this.txTU = true;
    }

    public final void setTxTU18() {
        this.txTU18 = true;
    }

    public final void setTxTUCity(int txTUCity) {
        this.txTUCity = txTUCity;
    }

    public final void setTxTUSubtype(int txTUSubtype) {
        this.txTUSubtype = txTUSubtype;
    }

    public final void setTxTUTopUp() {
        this.txTUTopUp = true;
    }

    public final void setTxTUType(int txTUType) {
        this.txTUType = txTUType;
    }

    public final void setTxTrip() {
        this.txTrip = true;
    }

    public final void setTxYCT() {
        this.txYCT = true;
    }

    public final void setCurrentStart() {
        this.isCurrentStart = true;
    }

    /**
     * Getters cover only some fields. txBalance, txComment, txNo, txID and most flags have none
     * and are read from the public fields.
     */
    public final int getP1CU() {
        return this.p1CU;
    }

    /**
     * relYear has a getter but no setter, so after construction only a direct field write changes
     * it.
     */
    public final int getRelYear() {
        return this.relYear;
    }

    /**
     * txAmount can likewise be read here but set only through the constructor or the field.
     */
    public final int getTxAmount() {
        return this.txAmount;
    }

    public final boolean getTxCU() {
        return this.txCU;
    }

    public final int getTxCUCity() {
        return this.txCUCity;
    }

    public final String getTxCUPOS() {
        return this.txCUPOS;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public final List getTxCUResult() {
        return this.txCUResult;
    }

    public final int getTxCUSubtype() {
        return this.txCUSubtype;
    }

    public final boolean getTxCUTopUp() {
        return this.txCUTopUp;
    }

    public final int getTxCUType() {
        return this.txCUType;
    }

    public final int getTxCarrier() {
        return this.txCarrier;
    }

    /**
     * Returns the stored Date object, so calling setTime on the result changes this transaction.
     */
    public final Date getTxDate() {
        return this.txDate;
    }

    public final String getTxLine() {
        return this.txLine;
    }

    public final int getTxSFI() {
        return this.txSFI;
    }

    public final boolean getTxTU() {
        return this.txTU;
    }

    public final int getTxTUCity() {
        return this.txTUCity;
    }

    public final String getTxTUPOS() {
        return this.txTUPOS;
    }

    public final List getTxTUResult() {
        return this.txTUResult;
    }

    public final int getTxTUSubtype() {
        return this.txTUSubtype;
    }

    public final boolean getTxTUTopUp() {
        return this.txTUTopUp;
    }

    public final String getTxTitle() {
        return this.txTitle;
    }

    /**
     * For a Transaction made by the int constructor this returns true until setFinished(false) is
     * called.
     */
    public final boolean isFinished() {
        return this.isFinished;
    }

    public final boolean isOff() {
        return this.isOff;
    }

    public final boolean isOn() {
        return this.isOn;
    }

    /**
     * isTravel has this getter but no setter.
     */
    public final boolean isTravel() {
        return this.isTravel;
    }

    // Creates a transaction with default values; the date defaults to 2001-01-01T00:00:00Z.
    public Transaction(int ignored) {
        // Every flag starts false except isFinished, which starts true. txCarrier starts at 99,
        // txBalance at -99999999, other numbers at 0 and strings empty. All three result lists are
        // the same EmptyList.INSTANCE object.
        this("", 0, 0, 0, 0, 0, 0, 0, 99, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE, "", 0, -99999999, new Date(978307200000L), 0, "", "", 0, 0, 0, false, false, false, false, false, false, false, false, false, false, "", false, false, false, false, false, false, false, false, false, false, true, false, "", false, 0, 0, 0, 0, 0, 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null. The class is final, so no subclass can make the comparison
        // asymmetric.
        if (!(obj instanceof Transaction)) {
            return false;
        }
        // Fields are compared in declaration order, and && stops at the first mismatch, so cdRawNo
        // and txNo are checked first.
        Transaction transaction = (Transaction) obj;
        // Reference fields are compared through Intrinsics.areEqual and primitives with ==. Two transactions
        // are equal only when all 53 fields match.
        return Intrinsics.areEqual(this.cdRawNo, transaction.cdRawNo) && this.txNo == transaction.txNo && this.txID == transaction.txID && this.txCUType == transaction.txCUType && this.txCUSubtype == transaction.txCUSubtype && this.txTUType == transaction.txTUType && this.txTUSubtype == transaction.txTUSubtype && this.txECType == transaction.txECType && this.txCarrier == transaction.txCarrier && Intrinsics.areEqual(this.txCUResult, transaction.txCUResult) && Intrinsics.areEqual(this.txTUResult, transaction.txTUResult) && Intrinsics.areEqual(this.txECResult, transaction.txECResult) && Intrinsics.areEqual(this.txTitle, transaction.txTitle) && this.txAmount == transaction.txAmount && this.txBalance == transaction.txBalance && Intrinsics.areEqual(this.txDate, transaction.txDate) && this.relYear == transaction.relYear && Intrinsics.areEqual(this.txCUPOS, transaction.txCUPOS) && Intrinsics.areEqual(this.txTUPOS, transaction.txTUPOS) && this.txCUCity == transaction.txCUCity && this.txTUCity == transaction.txTUCity && this.txSFI == transaction.txSFI && this.txCU == transaction.txCU && this.txCUTopUp == transaction.txCUTopUp && this.txCUForeign == transaction.txCUForeign && this.txTU == transaction.txTU && this.txTU18 == transaction.txTU18 && this.txTUTopUp == transaction.txTUTopUp && this.txEC == transaction.txEC && this.txTrip == transaction.txTrip && this.txTrip2 == transaction.txTrip2 && this.txYCT == transaction.txYCT && Intrinsics.areEqual(this.txLine, transaction.txLine) && this.isOn == transaction.isOn && this.isOff == transaction.isOff && this.isTransfer == transaction.isTransfer && this.isMan == transaction.isMan && this.isFree == transaction.isFree && this.isDiscount == transaction.isDiscount && this.isTravel == transaction.isTravel && this.isNight == transaction.isNight && this.isDawn == transaction.isDawn && this.isNew == transaction.isNew && this.isFinished == transaction.isFinished && this.isCurrentStart == transaction.isCurrentStart && Intrinsics.areEqual(this.txComment, transaction.txComment) && this.txUserChanged == transaction.txUserChanged && this.p1CU == transaction.p1CU && this.p1CUTopUp == transaction.p1CUTopUp && this.p1CUForeign == transaction.p1CUForeign && this.p1TU == transaction.p1TU && this.p1TU18 == transaction.p1TU18 && this.p1TUTopUp == transaction.p1TUTopUp;
    }

    @Override
    public final int hashCode() {
        // Starts from cdRawNo.hashCode(), then for each later field multiplies by 31 and adds that
        // field's hash. Booleans count as 1231 or 1237, the values Boolean.hashCode uses, and a
        // null txComment counts as 0. With cdRawNo "" (hash 0) and txNo 5, the running value is 0
        // × 31 + 5 = 5 before txID is folded in. Int overflow wraps around, which changes the
        // number but not its agreement with equals.
        return (((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((this.cdRawNo.hashCode() * 31) + this.txNo) * 31) + this.txID) * 31) + this.txCUType) * 31) + this.txCUSubtype) * 31) + this.txTUType) * 31) + this.txTUSubtype) * 31) + this.txECType) * 31) + this.txCarrier) * 31) + this.txCUResult.hashCode()) * 31) + this.txTUResult.hashCode()) * 31) + this.txECResult.hashCode()) * 31) + this.txTitle.hashCode()) * 31) + this.txAmount) * 31) + this.txBalance) * 31) + this.txDate.hashCode()) * 31) + this.relYear) * 31) + this.txCUPOS.hashCode()) * 31) + this.txTUPOS.hashCode()) * 31) + this.txCUCity) * 31) + this.txTUCity) * 31) + this.txSFI) * 31) + (this.txCU ? 1231 : 1237)) * 31) + (this.txCUTopUp ? 1231 : 1237)) * 31) + (this.txCUForeign ? 1231 : 1237)) * 31) + (this.txTU ? 1231 : 1237)) * 31) + (this.txTU18 ? 1231 : 1237)) * 31) + (this.txTUTopUp ? 1231 : 1237)) * 31) + (this.txEC ? 1231 : 1237)) * 31) + (this.txTrip ? 1231 : 1237)) * 31) + (this.txTrip2 ? 1231 : 1237)) * 31) + (this.txYCT ? 1231 : 1237)) * 31) + this.txLine.hashCode()) * 31) + (this.isOn ? 1231 : 1237)) * 31) + (this.isOff ? 1231 : 1237)) * 31) + (this.isTransfer ? 1231 : 1237)) * 31) + (this.isMan ? 1231 : 1237)) * 31) + (this.isFree ? 1231 : 1237)) * 31) + (this.isDiscount ? 1231 : 1237)) * 31) + (this.isTravel ? 1231 : 1237)) * 31) + (this.isNight ? 1231 : 1237)) * 31) + (this.isDawn ? 1231 : 1237)) * 31) + (this.isNew ? 1231 : 1237)) * 31) + (this.isFinished ? 1231 : 1237)) * 31) + (this.isCurrentStart ? 1231 : 1237)) * 31) + (this.txComment == null ? 0 : this.txComment.hashCode())) * 31) + (this.txUserChanged ? 1231 : 1237)) * 31) + this.p1CU) * 31) + this.p1CUTopUp) * 31) + this.p1CUForeign) * 31) + this.p1TU) * 31) + this.p1TU18) * 31) + this.p1TUTopUp;
    }

    @Override
    public final String toString() {
        // Prints every field in declaration order. txDate is rendered by Date.toString in the
        // default time zone, and the lists by their own toString.
        return "Transaction(cdRawNo=" + this.cdRawNo + ", txNo=" + this.txNo + ", txID=" + this.txID + ", txCUType=" + this.txCUType + ", txCUSubtype=" + this.txCUSubtype + ", txTUType=" + this.txTUType + ", txTUSubtype=" + this.txTUSubtype + ", txECType=" + this.txECType + ", txCarrier=" + this.txCarrier + ", txCUResult=" + this.txCUResult + ", txTUResult=" + this.txTUResult + ", txECResult=" + this.txECResult + ", txTitle=" + this.txTitle + ", txAmount=" + this.txAmount + ", txBalance=" + this.txBalance + ", txDate=" + this.txDate + ", relYear=" + this.relYear + ", txCUPOS=" + this.txCUPOS + ", txTUPOS=" + this.txTUPOS + ", txCUCity=" + this.txCUCity + ", txTUCity=" + this.txTUCity + ", txSFI=" + this.txSFI + ", txCU=" + this.txCU + ", txCUTopUp=" + this.txCUTopUp + ", txCUForeign=" + this.txCUForeign + ", txTU=" + this.txTU + ", txTU18=" + this.txTU18 + ", txTUTopUp=" + this.txTUTopUp + ", txEC=" + this.txEC + ", txTrip=" + this.txTrip + ", txTrip2=" + this.txTrip2 + ", txYCT=" + this.txYCT + ", txLine=" + this.txLine + ", isOn=" + this.isOn + ", isOff=" + this.isOff + ", isTransfer=" + this.isTransfer + ", isMan=" + this.isMan + ", isFree=" + this.isFree + ", isDiscount=" + this.isDiscount + ", isTravel=" + this.isTravel + ", isNight=" + this.isNight + ", isDawn=" + this.isDawn + ", isNew=" + this.isNew + ", isFinished=" + this.isFinished + ", isCurrentStart=" + this.isCurrentStart + ", txComment=" + this.txComment + ", txUserChanged=" + this.txUserChanged + ", p1CU=" + this.p1CU + ", p1CUTopUp=" + this.p1CUTopUp + ", p1CUForeign=" + this.p1CUForeign + ", p1TU=" + this.p1TU + ", p1TU18=" + this.p1TU18 + ", p1TUTopUp=" + this.p1TUTopUp + ')';
    }
}
