/*
 * Holds the nickname and three avatar URLs of a QQ user info response. The no-argument constructor
 * and the setters let a JSON parser fill it by key.
 */
package com.rallavan.medicinal.entity;

/**
 * The QQ user info (get_user_info), parsed with fastjson: the nickname and the avatar URLs in
 * their sizes.
 */
public class QQUserInfoEntity {
    private String nickname;
    /**
     * The setter names carry the response keys, so renaming a setter leaves its field null after
     * parsing.
     */
    private String figureurl_qq_2;
    private String figureurl_2;
    private String figureurl_qq_1;

    public QQUserInfoEntity() {
    }

    public String getFigureurl_2() {
        return figureurl_2;
    }

    public String getFigureurl_qq_1() {
        return figureurl_qq_1;
    }

    public String getFigureurl_qq_2() {
        return figureurl_qq_2;
    }

    public String getNickname() {
        return nickname;
    }

    public void setFigureurl_2(String figureurl_2) {
        this.figureurl_2 = figureurl_2;
    }

    public void setFigureurl_qq_1(String figureurl_qq_1) {
        this.figureurl_qq_1 = figureurl_qq_1;
    }

    public void setFigureurl_qq_2(String figureurl_qq_2) {
        this.figureurl_qq_2 = figureurl_qq_2;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
