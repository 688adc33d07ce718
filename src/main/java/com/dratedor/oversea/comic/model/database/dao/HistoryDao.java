/*
 * Data access for read-history ComicEntity records: single and list insert, update and delete,
 * plus lookup of one entry by id and index or of all entries for an id.
 */
package com.dratedor.oversea.comic.model.database.dao;

import com.dratedor.oversea.comic.model.database.entity.ComicEntity;

import java.util.List;

public interface HistoryDao {

    void insert(ComicEntity entity);

    void insertAll(List<ComicEntity> list);

    void update(ComicEntity entity);

    void delete(ComicEntity entity);

    void deleteList(List<ComicEntity> list);

    ComicEntity getReadHistory(String id, int index);

    List<ComicEntity> getReadHistoryList(String id);
}
