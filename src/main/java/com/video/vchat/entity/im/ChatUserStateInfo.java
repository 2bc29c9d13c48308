/*
 * Holds one user's profile values and several int status values as a mutable Serializable bean,
 * with one private field per value and a plain getter and setter for each, built through the
 * implicit no-argument constructor. No method validates, copies or derives anything, so each
 * getter returns exactly what its setter last stored, or the Java default (null for references, 0
 * for ints) if it was never set. Tag entries are held in the nested TagListDTO type, which is also
 * Serializable so the whole object graph can pass through Java serialization.
 */
package com.video.vchat.entity.im;

import java.io.Serializable;
import java.util.List;

public class ChatUserStateInfo implements Serializable {

    /**
     * The setter stores the caller's list reference and the getter hands back that same list, so
     * edits made through either side show up in this object; null is kept as null.
     */
    private List<String> album;
    /**
     * The int status fields carry no range check; an absent value reads as 0, which cannot be told
     * apart from an explicitly stored 0.
     */
    private int blackStatus;
    private int chatButtonStatus;
    private String face;
    private int followStatus;
    private String imId;
    private String nickName;
    private int priceButtonStatus;
    private String selfIntroduction;
    /**
     * Java serialization of this class succeeds only if every element in this list is
     * serializable, which TagListDTO declares.
     */
    private List<TagListDTO> tagList;
    private String userId;
    private String videoFace;
    private String videoFaceCover;

    public List<String> getAlbum() {
        return album;
    }

    public int getBlackStatus() {
        return blackStatus;
    }

    public int getChatButtonStatus() {
        return chatButtonStatus;
    }

    public String getFace() {
        return face;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public String getImId() {
        return imId;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPriceButtonStatus() {
        return priceButtonStatus;
    }

    public String getSelfIntroduction() {
        return selfIntroduction;
    }

    public List<TagListDTO> getTagList() {
        return tagList;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideoFace() {
        return videoFace;
    }

    public String getVideoFaceCover() {
        return videoFaceCover;
    }

    public void setAlbum(List<String> album) {
        this.album = album;
    }

    public void setBlackStatus(int blackStatus) {
        this.blackStatus = blackStatus;
    }

    public void setChatButtonStatus(int chatButtonStatus) {
        this.chatButtonStatus = chatButtonStatus;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPriceButtonStatus(int priceButtonStatus) {
        this.priceButtonStatus = priceButtonStatus;
    }

    public void setSelfIntroduction(String selfIntroduction) {
        this.selfIntroduction = selfIntroduction;
    }

    public void setTagList(List<TagListDTO> tagList) {
        this.tagList = tagList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoFace(String videoFace) {
        this.videoFace = videoFace;
    }

    public void setVideoFaceCover(String videoFaceCover) {
        this.videoFaceCover = videoFaceCover;
    }

    /**
     * Static nested class, so instances need no enclosing ChatUserStateInfo and can be built on
     * their own; it implements Serializable because it sits inside tagList of a Serializable
     * parent, and writing the parent would otherwise throw NotSerializableException.
     */
    public static class TagListDTO implements Serializable {
        private String bizCode;
        private int bizType;
        private String endColor;
        private String image;
        /**
         * sortCode is only stored here; nothing in this class orders tagList by it, so any sorting
         * is up to the code that reads the list.
         */
        private int sortCode;
        private String startColor;
        private String text;
        private int type;

        public String getBizCode() {
            return bizCode;
        }

        public int getBizType() {
            return bizType;
        }

        public String getEndColor() {
            return endColor;
        }

        public String getImage() {
            return image;
        }

        public int getSortCode() {
            return sortCode;
        }

        public String getStartColor() {
            return startColor;
        }

        public String getText() {
            return text;
        }

        public int getType() {
            return type;
        }

        public void setBizCode(String bizCode) {
            this.bizCode = bizCode;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public void setEndColor(String endColor) {
            this.endColor = endColor;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setSortCode(int sortCode) {
            this.sortCode = sortCode;
        }

        public void setStartColor(String startColor) {
            this.startColor = startColor;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
