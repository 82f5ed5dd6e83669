CREATE TABLE PROVINCIE (PROVINCIA TEXT PRIMARY KEY, DESCRIZIONE TEXT);
CREATE TABLE SPIAGGE (ID INTEGER PRIMARY KEY, NOME BLOB, PROVINCIA TEXT, TIPOLOGIA TEXT, FREQUENTAZIONE TEXT, GESTIONE TEXT, SERVIZI BLOB, DESCRIZIONE BLOB, GEO TEXT, ID_REGIONE TEXT);
INSERT INTO PROVINCIE VALUES ('NA', 'Napoli');
INSERT INTO PROVINCIE VALUES ('SA', 'Salerno');
INSERT INTO PROVINCIE VALUES ('LE', 'Lecce');
INSERT INTO SPIAGGE VALUES (1, CAST('Marina Grande' AS BLOB), 'NA', 'Sabbia e ciottoli', 'alta', 'Stabilimenti e spiaggia libera', CAST('Bar
Ristorante
Noleggio ombrelloni' AS BLOB), CAST('La spiaggia del porto di Capri, la più vicina agli arrivi dei traghetti.' AS BLOB), '40.556435,14.237916', '15');
INSERT INTO SPIAGGE VALUES (2, CAST('Spiaggia dei Maronti' AS BLOB), 'NA', 'Sabbia', 'media', 'Stabilimenti e spiaggia libera', CAST('Bar
Fumarole
Taxi boat' AS BLOB), CAST('Lunga spiaggia di Ischia a Barano, con sorgenti calde nella sabbia.' AS BLOB), '40.699582,13.916780', '15');
INSERT INTO SPIAGGE VALUES (3, CAST('Spiaggia Grande di Positano' AS BLOB), 'SA', 'Ciottoli', 'alta', 'Stabilimenti', CAST('Ristorante
Noleggio barche' AS BLOB), CAST('La spiaggia sotto il paese, sulla Costiera Amalfitana.' AS BLOB), '40.627766,14.486214', '15');
INSERT INTO SPIAGGE VALUES (4, CAST('Torre dell''Orso' AS BLOB), 'LE', 'Sabbia', 'bassa', 'Spiaggia libera', CAST('Parcheggio
Pineta' AS BLOB), CAST('Baia di sabbia bianca nel Salento, con i faraglioni delle Due Sorelle.' AS BLOB), '40.273105,18.429473', '16');
