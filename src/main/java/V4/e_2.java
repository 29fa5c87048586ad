package V4;

// Stands for kotlin-stdlib's ArrayDeque as the copy of Json in G5.b_2 names it (obfuscated): the
// pool's queue of arrays. Only named.
public abstract class e_2 {
    public abstract boolean isEmpty();

    public abstract Object removeLast();
}
