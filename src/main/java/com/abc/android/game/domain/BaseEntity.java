package com.abc.android.game.domain;

import java.io.Serializable;

/**
 * Base of the game's stored entities: an id, and serializable so a record can be saved.
 */
public class BaseEntity implements Serializable {

	/**
	 * Kept fixed so that saved records still read back after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private Long id;

	public void setId(Long id) {
		this.id = id;
	}
}
