/*
 * Models product summary data: counters, the int fields score1 to score5, two float scores, flags
 * and lists of nested entries. ProductData itself is a plain mutable bean, while its nested types
 * AttributeDTO and commentData implement Parcelable so single entries can be passed through
 * Android Parcels. Each nested type writes its fields in the same order its Parcel constructor
 * reads them back. The attribute and MachineScore lists hold AttributeDTO and myreview holds
 * commentData. Every list starts null, and the sample values in the field comment show null for
 * myreview and attribute, so callers must check before iterating.
 */
package com.solsanix.news.client.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProductData {

    /**
     * allprosen : 1
     * allfollow : 1
     * myreview : null
     * taolun : 5
     * attribute : null
     * score5 : 0
     * isscore : false
     * score4 : 0
     * score3 : 0
     * descore : 9.3
     * score2 : 0
     * tiwen : 2
     * score1 : 0
     * ismyself : false
     * ownerscore : 3.0
     * iskoubei : false
     * contentcount : 17
     * closescore : 0
     */

    private int allprosen;
    private int allfollow;
    /**
     * myreview is reached through getCommentData and setCommentData, not a myreview accessor, so
     * field-based binding sees the name myreview while bean-method binding sees commentData.
     */
    private List<commentData> myreview;
    private int taolun;
    private List<AttributeDTO> attribute;
    private int score5;
    private boolean isscore;
    private int score4;
    private int score3;
    /**
     * descore and ownerscore are floats, unlike the int score fields, so a value such as 9.3 keeps
     * its fractional part, but only to float precision.
     */
    private float descore;
    private int score2;
    private int tiwen;
    private int score1;
    private boolean ismyself;
    private float ownerscore;
    private boolean iskoubei;
    private int contentcount;
    private int closescore;
    /**
     * MachineScore and Machineowner start with capitals; any mapping by field name must use these
     * exact spellings.
     */
    private List<AttributeDTO> MachineScore;
    private boolean Machineowner;
    public int getAllprosen() {
        return allprosen;
    }

    public void setAllprosen(int allprosen) {
        this.allprosen = allprosen;
    }

    public int getAllfollow() {
        return allfollow;
    }

    public void setAllfollow(int allfollow) {
        this.allfollow = allfollow;
    }

    public List<commentData> getCommentData() {
        return myreview;
    }

    public void setCommentData(List<commentData> myreview) {
        this.myreview = myreview;
    }

    public int getTaolun() {
        return taolun;
    }

    public void setTaolun(int taolun) {
        this.taolun = taolun;
    }

    public List<AttributeDTO> getAttribute() {
        return attribute;
    }

    public void setAttribute(List<AttributeDTO> attribute) {
        this.attribute = attribute;
    }

    public int getScore5() {
        return score5;
    }

    public void setScore5(int score5) {
        this.score5 = score5;
    }

    public boolean isIsscore() {
        return isscore;
    }

    public void setIsscore(boolean isscore) {
        this.isscore = isscore;
    }

    public int getScore4() {
        return score4;
    }

    public void setScore4(int score4) {
        this.score4 = score4;
    }

    public int getScore3() {
        return score3;
    }

    public void setScore3(int score3) {
        this.score3 = score3;
    }

    public float getDescore() {
        return descore;
    }

    public void setDescore(float descore) {
        this.descore = descore;
    }

    public int getScore2() {
        return score2;
    }

    public void setScore2(int score2) {
        this.score2 = score2;
    }

    public int getTiwen() {
        return tiwen;
    }

    public void setTiwen(int tiwen) {
        this.tiwen = tiwen;
    }

    public int getScore1() {
        return score1;
    }

    public void setScore1(int score1) {
        this.score1 = score1;
    }

    public boolean isIsmyself() {
        return ismyself;
    }

    public void setIsmyself(boolean ismyself) {
        this.ismyself = ismyself;
    }

    public float getOwnerscore() {
        return ownerscore;
    }

    public void setOwnerscore(float ownerscore) {
        this.ownerscore = ownerscore;
    }

    public boolean isIskoubei() {
        return iskoubei;
    }

    public void setIskoubei(boolean iskoubei) {
        this.iskoubei = iskoubei;
    }

    public int getContentcount() {
        return contentcount;
    }

    public void setContentcount(int contentcount) {
        this.contentcount = contentcount;
    }

    public int getClosescore() {
        return closescore;
    }

    public void setClosescore(int closescore) {
        this.closescore = closescore;
    }

    public List<AttributeDTO> getMachineScore() {
        return MachineScore;
    }

    /**
     * The parameter is spelled in lower case, so the bare assignment reaches the capitalized
     * field; renaming the parameter to MachineScore would assign it to itself and leave the field
     * unchanged.
     */
    public void setMachineScore(List<AttributeDTO> machineScore) {
        MachineScore = machineScore;
    }

    public boolean isMachineowner() {
        return Machineowner;
    }

    /**
     * Relies on the same difference in capitalization as setMachineScore.
     */
    public void setMachineowner(boolean machineowner) {
        Machineowner = machineowner;
    }

    /**
     * {"classid":393,"classname":"外观设计","score":"5.0","state":"高"}
     */
    public static class AttributeDTO implements Parcelable {

        /**
         * AttributeDTO keeps score and state as text, so a score such as "5.0" must be parsed
         * before any arithmetic.
         */
        private int classid;
        private String classname;
        private String score;
        private String state;
        /**
         * The only constructor is protected and reads a Parcel, so outside the package and
         * subclasses instances come from CREATOR. Reads must follow the order writeToParcel uses:
         * int classid, then the strings classname, score, state, and a new field must go in at the
         * same position on both sides.
         */
        protected AttributeDTO(Parcel in) {
            classid=in.readInt();
            classname=in.readString();
            score=in.readString();
            state=in.readString();
        }

        /**
         * CREATOR is the static field the Parcelable mechanism looks up by name to rebuild
         * instances; createFromParcel delegates to the Parcel constructor, and newArray returns an
         * array of the requested size with null slots.
         */
        public static final Creator<AttributeDTO> CREATOR = new Creator<AttributeDTO>() {
            @Override
            public AttributeDTO createFromParcel(Parcel in) {
                return new AttributeDTO(in);
            }

            @Override
            public AttributeDTO[] newArray(int size) {
                return new AttributeDTO[size];
            }
        };

        public int getClassid() {
            return classid;
        }

        public void setClassid(int classid) {
            this.classid = classid;
        }

        public String getClassname() {
            return classname;
        }

        public void setClassname(String classname) {
            this.classname = classname;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * Returns 0 because the parcel holds only an int and strings, no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(classid);
            dest.writeString(classname);
            dest.writeString(score);
            dest.writeString(state);
        }
    }

    /**
     * commentData carries one review as four strings, so reviewid is text here, not a number.
     */
    public static class commentData  implements Parcelable {

        private String reviewid;
        private String advantage;
        private String disadvantage;
        private String overallEvaluation;

        public String getReviewid() {
            return reviewid;
        }

        public void setReviewid(String reviewid) {
            this.reviewid = reviewid;
        }

        public String getAdvantage() {
            return advantage;
        }

        public void setAdvantage(String advantage) {
            this.advantage = advantage;
        }

        public String getDisadvantage() {
            return disadvantage;
        }

        public void setDisadvantage(String disadvantage) {
            this.disadvantage = disadvantage;
        }

        public String getOverallEvaluation() {
            return overallEvaluation;
        }

        public void setOverallEvaluation(String overallEvaluation) {
            this.overallEvaluation = overallEvaluation;
        }
        /**
         * Reads reviewid, advantage, disadvantage, overallEvaluation in exactly the order
         * writeToParcel writes them; a null string survives the round trip because Parcel records
         * a null marker for it.
         */
        protected commentData(Parcel in) {
            reviewid = in.readString();
            advantage = in.readString();
            disadvantage = in.readString();
            overallEvaluation = in.readString();
        }

        /**
         * Follows the same CREATOR contract as AttributeDTO.
         */
        public static final Creator<commentData> CREATOR = new Creator<commentData>() {
            @Override
            public commentData createFromParcel(Parcel in) {
                return new commentData(in);
            }

            @Override
            public commentData[] newArray(int size) {
                return new commentData[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(reviewid);
            dest.writeString(advantage);
            dest.writeString(disadvantage);
            dest.writeString(overallEvaluation);
        }
    }
}
